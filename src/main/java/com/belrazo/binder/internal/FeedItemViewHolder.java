/*
 * Holds references to the views of one feed row, so they are looked up once and then reused. It
 * has no constructor logic or methods. Every field is public, mutable and null until assigned, and
 * a given row layout may fill only some of them. Two ProgressBar classes appear: the app's own
 * widget, which is imported, and the platform one, which is written out fully.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrazo.binder.ui.annotation.pageview.widget.PositionCommentPreview;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingStateButton;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.branding.widget.BrandingTextView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;
import com.belrazo.binder.ui.widget.ProgressBar;
import com.belrazo.binder.ui.widget.TransactionStatusView;

/**
 * Callers must null-check any field the inflated layout may not contain before using it.
 */
public final class FeedItemViewHolder {
    public TextView textA;
    public LinearLayout footerRow2;
    public TextView footerTextB;
    public TextView textB0;
    public TextView textC;
    public RelativeLayout replyContainer;
    public BrandingStateButton primaryButton;
    public TextView textD0;
    public BrandingStateImageView stateImage;
    public BrandingTextView brandedText;
    public TextView textF;
    public ConstraintLayout contentLayoutF;
    public LinearLayout actionRow;
    public ConstraintLayout contentLayoutG;
    public TextView headerText;
    public ConstraintLayout contentLayoutH;
    public TextView textI;
    public AppCompatTextView chipTextI;
    public TextView textJ;
    public AppCompatTextView chipTextJ;
    public ViewGroup bodyContainer;
    public AppCompatTextView chipTextK;
    public ViewGroup mediaContainer;
    public ImageView imageL0;
    public ImageView iconM;
    public ImageView imageM0;
    public ViewGroup containerN;
    public ImageView imageN0;
    public TextView labelO;
    /**
     * This is the app's ProgressBar widget, not android.widget.ProgressBar like progressA,
     * progressB, progressC and progressT0.
     */
    public ProgressBar spacerO;
    public TextView labelP;
    public TextView labelQ;
    public TextView textR;
    public TextView labelS;
    public TextView labelT;
    public BrandingStateImageView stateImageU;
    public LinearLayout rowV;
    public LinearLayout rowW1;
    public FrameLayout frameX;
    public ImageView imageY;
    public ImageView imageZ;
    /**
     * Fully qualified because the imported ProgressBar name already refers to the app widget.
     */
    public android.widget.ProgressBar progressA;
    public ImageView imageA0;
    public android.widget.ProgressBar progressB;
    public ImageView imageB0;
    public android.widget.ProgressBar progressC;
    public LinearLayout rowC0;
    public FlexibleRichTextView richTextView;
    public LinearLayout rowD0;
    public TextView detailText;
    /**
     * A CommentKey value stored with the views rather than a view; it must be reset when the row
     * is rebound to another item.
     */
    public CommentKey dataE0;
    public TextView countText;
    public TextView textF0;
    public TextView timeText;
    public TextView textG0;
    public TextView subtitleText;
    public ViewGroup containerH0;
    public TextView statusText;
    public ViewGroup containerI0;
    public TextView secondaryLabel;
    public ViewGroup containerJ0;
    public ViewGroup groupK;
    public PositionCommentPreview commentPreview;
    public TextView textViewL;
    public BrandingStateImageView stateImageL0;
    public ImageView imageViewM;
    public TextView textM0;
    public ImageView iconN;
    /**
     * Distinct from imageN0; both are ImageView fields.
     */
    public ImageView imageN0Alt;
    public ImageView imageViewO;
    public Space spaceO0;
    public ImageView imageViewP;
    public NameAndTimeTextView nameTimeView;
    public ImageView imageViewQ;
    /**
     * Uses the app's avatar image view type, as does avatarS.
     */
    public MXAvatarImageView avatarQ0;
    public ViewGroup groupR;
    public TextView textR0;
    public MXAvatarImageView avatarS;
    public TextView textS0;
    public TextView textViewT;
    public android.widget.ProgressBar progressT0;
    public ImageView icon;
    public ImageView imageU0;
    public LinearLayout footerLayout;
    public LinearLayout rowV0;
    public LinearLayout rowW;
    /**
     * Array of views with no fixed length set here; its size depends on whoever fills it.
     */
    public View[] itemViews;
    public TextView textViewX;
    public View viewX0;
    public BrandingStateImageView stateImageY;
    public TextView textY0;
    public TextView textViewZ;
    /**
     * TransactionStatusView is an app widget type, not a platform view.
     */
    public TransactionStatusView statusView;
    /** A voice comment row\'s player views. */
    public AudioFeedViewHolder audioHolder;
}
