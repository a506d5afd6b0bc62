/*
 * Plugs into Glide's module setup without changing anything: every hook leaves the builder,
 * registry and Glide instance as they are, so Glide runs with its defaults.
 */
package com.jalsazo.textonphoto;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Do nothing.
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Do nothing.
    }

    public void registerComponents(Context context, Glide glide) {
        // Do nothing.
    }
}
