/*
 * Converts bracketed emoji codes in a string into inline images sized to a TextView's font. Each
 * match of the pattern is looked up in EmojiResources for the given emoji type. Codes with a
 * drawable get an ImageSpan over their exact characters. Unknown codes and images that fail to
 * decode stay as plain text.
 */
package com.calnelia.dcw.view.main.point.emotionkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionSpanBuilder {

	public static SpannableString buildEmotionSpannable(int emojiType, Context context, TextView textView, String text) {
		SpannableString spannableString = new SpannableString(text);
		Resources res = context.getResources();	
		// Matches one or more CJK ideographs or word characters between square brackets, such as
		// "[smile]".
		Pattern pattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
		Matcher matcher = pattern.matcher(spannableString);
		while (matcher.find()) {
			String key = matcher.group();
			int start = matcher.start();
			Integer imgRes = EmojiResources.getEmojiResId(emojiType, key);
			if (imgRes != null) {
				//resize to fit font size
				int size = (int) textView.getTextSize() * 13 / 10; 			
				Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);	
				if (bitmap != null) {
					Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
					ImageSpan span = new ImageSpan(context, newbitmap);			
					spannableString.setSpan(span, start, start+key.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}			
			}			
		}

		return spannableString;
	}
	
	                    

}
