/*
 * Fragment that plays a media URL taken from its navigation arguments: it reads the
 * MediaPlayRequest from MediaPlayerFragmentArgs, parses the URL into a Uri and returns a
 * ComposeView whose content is built from that Uri and this fragment.
 */
package com.sc.next.android.jshandler.mediaplayer.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.lazy.layout.v_2;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import app.mediaplayer.MediaPlayerFragmentArgs;
import app.secure.StringLookup;

import fs.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.navigation.NavArgsLazy;

public final class MediaPlayerFragment extends Fragment {
    /**
     * Holds the navigation arguments, read lazily through requireArguments, so the first access
     * throws if the fragment has no arguments.
     */
    public final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(MediaPlayerFragmentArgs.class), this::requireArguments);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, StringLookup.get(1406));
        // Uri.parse does not validate the URL, so a malformed value reaches the player as given.
        Uri mediaUri = Uri.parse(((MediaPlayerFragmentArgs) this.viewModel.getValue()).getRequest().url);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, StringLookup.get(1407));
        ComposeView composeView = new ComposeView(context);
        // A new ComposeView is made on each onCreateView call, so the content is rebuilt whenever
        // the view is recreated.
        composeView.setContent((kotlin.jvm.functions.Function2) new ComposableLambdaImpl(-861513789, true, new v_2(6, mediaUri, this)));
        return composeView;
    }
}
