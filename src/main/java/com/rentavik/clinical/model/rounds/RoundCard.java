/*
 * A round as Gson fills it from the feed. The thank and save requests change thanked, thankCount,
 * saveSelected and saved when they succeed.
 */
package com.rentavik.clinical.model.rounds;

import com.rentavik.clinical.model.answer.VerifiedAnswer;

public class RoundCard {

    public String id;
    public String userId;
    public boolean thanked;
    public int thankCount;
    public int discussCount;
    public boolean saved;
    public boolean saveSelected;
    public boolean verified;
    public String publishedStatus;
    public VerifiedAnswer[] verifiedAnswers;
    public String[] comments;
}
