package com.rentavik.clinical.model;

import com.rentavik.clinical.model.rounds.RoundCard;
import com.rentavik.clinical.model.user.RoundCardItem;

public class Feed {

    public RoundCardItem[] editors;
    public RoundCard[] rounds;
    /** Why the feed failed to load, or null; not part of the answer. */
    public transient String error;
}
