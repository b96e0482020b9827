package com.rentavik.clinical.ui.helper;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** Makes Glide's annotation processor generate GlideRequests in this package. */
@GlideModule
public final class RoundsGlideModule extends AppGlideModule {
}
