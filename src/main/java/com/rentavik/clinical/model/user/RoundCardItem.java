package com.rentavik.clinical.model.user;

public class RoundCardItem {

    public String firstName;
    public String lastName;
    String role;
    public String credentials;
    public String note;
    public String imageUrl;
    public int imageWidth;
    public int imageHeight;
    public int thankCount;
    public int followerCount;
    /** The person's badge ids as a JSON array, e.g. "[1,2]". */
    public String badges;

    public String getRole() {
        return role;
    }
}
