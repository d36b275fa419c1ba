/*
 * Builds spannable text in which one highlighted substring becomes a coloured link. Tapping the
 * link starts an activity by intent action, with the URL passed as the "url" extra.
 */
package com.minovik.module_compliance.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class LinkSpannableString extends SpannableString {

    private LinkSpannableString(CharSequence source) {
        super(source);
    }

    public LinkSpannableString(final Context context, CharSequence tip, final String url, final String color, final String hightlight, final boolean underline) {
        super(tip);
        // A null or empty highlight or tip leaves the text plain; otherwise only the first
        // occurrence is spanned, e.g. tip "see policy and policy" with highlight "policy" spans
        // indexes 4 to 10.
        if (!TextUtils.isEmpty(hightlight) && !TextUtils.isEmpty(tip)) {
            if (tip.toString().contains(hightlight)) {
                String str = tip.toString();
                this.setSpan(new LinkSpan(context, url, color, underline), str.indexOf(hightlight), str.indexOf(hightlight) + hightlight.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    private class LinkSpan extends ClickableSpan {
        private String color;
        private boolean underline;
        private String url;
        private Context context;

        public LinkSpan(final Context context, final String url, String color, boolean underline) {
            this.color = color;
            this.underline = underline;
            this.url = url;
            this.context = context;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);//设置颜色和下划线
            // Color.parseColor runs on every draw and needs a form such as "#857BFF"; a string it
            // cannot parse throws.
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(underline);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A null or empty url makes a tap on the link do nothing.
            if(!TextUtils.isEmpty(url)){
                //APP拉起
                Intent intent = new Intent();
                intent.setAction("com.calnelia.webactivity");
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        }
    }
}
