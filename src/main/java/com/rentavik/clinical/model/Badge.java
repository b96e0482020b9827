/*
 * An immutable badge: its id, display name, and two drawable resource ids, one of them for the
 * profile icon.
 */
package com.rentavik.clinical.model;

public class Badge {

    public final int id;
    public final String name;
    public final int iconRes;
    public final int profileIconRes;

    public Badge(int id, String name, int iconRes, int profileIconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.profileIconRes = profileIconRes;
    }
}
