/*
 * One verified answer on a round: the author's card and the text.
 */
package com.rentavik.clinical.model.answer;

import com.rentavik.clinical.model.user.RoundCardItem;

public class VerifiedAnswer {

    public RoundCardItem author;
    public String text;
}
