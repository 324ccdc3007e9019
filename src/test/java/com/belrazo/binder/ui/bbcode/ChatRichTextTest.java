package com.belrazo.binder.ui.bbcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrazo.binder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A chat row's BBCode text (the row the chat list inflates): tags styled, links opened, buttons made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatRichTextTest {

    @Test
    public void bbcodeIsStyledItsLinkOpensAndItsButtonIsAView() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(host).inflate(R.layout.mx_chat_feed_row, new FrameLayout(host), false);
        FlexibleRichTextView rich = row.findViewById(R.id.tv_talk_content_flex);

        rich.setText("[b]Paid[/b], see [url=https://example.com/inv]the invoice[/url][button=ok]Thanks[/button]");

        TextView shown = (TextView) rich.getChildAt(0);
        Spanned text = (Spanned) shown.getText();
        assertEquals("Paid, see the invoice", text.toString());
        assertEquals(Typeface.BOLD, text.getSpans(0, 4, StyleSpan.class)[0].getStyle());
        assertEquals("Thanks", ((Button) rich.getChildAt(1)).getText().toString());
        String[] clicked = new String[1];
        rich.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() { });
        text.getSpans(10, 21, UrlClickSpan.class)[0].onClick(shown);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/inv", opened.getDataString());

        // A listener that takes the link keeps it in the app.
        rich.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public boolean onUrlClick(View view, String url) {
                clicked[0] = url;
                return true;
            }
        });
        ((Spanned) ((TextView) rich.getChildAt(0)).getText()).getSpans(10, 21, UrlClickSpan.class)[0].onClick(shown);
        assertEquals("https://example.com/inv", clicked[0]);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aListLeftOpenIsStillShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(host).inflate(R.layout.mx_chat_feed_row, new FrameLayout(host), false);
        FlexibleRichTextView rich = row.findViewById(R.id.tv_talk_content_flex);

        rich.setText("Shopping: [list]\n*milk\n*bread");

        String shown = ((TextView) rich.getChildAt(0)).getText().toString();
        assertEquals(true, shown.startsWith("Shopping:"));
        assertEquals(true, shown.contains("bread"));
    }
}
