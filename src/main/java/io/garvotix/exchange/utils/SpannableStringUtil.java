/*
 * Builds styled SpannableString values for display. Helpers color, bold, resize or strike through
 * a whole string, a fixed range, or the first occurrence of given substrings. Most of them find
 * their target with indexOf and return the text unstyled when it is missing. setParagraphSpacing
 * writes straight into a TextView and turns each newline into a spacer image to widen paragraph
 * gaps. etfSymbolColor looks symbols up in the product cache to color leveraged ETF suffixes.
 */
package io.garvotix.exchange.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import app.futures.info.CacheRegistry;
import app.display.DensityUtil2;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.entitiy.Product;
import io.fubit.exchange.R;

import java.util.ArrayList;

public class SpannableStringUtil {
    /**
     * Colors the whole string; an empty string gives a zero-length span.
     */
    public static SpannableString applayColor(String content, @ColorInt int color) {
        int end = content.length();
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Adds both a strikethrough and a text color across the full length, each exclusive at both
     * ends.
     */
    public static SpannableString applayDeleteLine(String content, @ColorInt int color) {
        int end = content.length();
        SpannableString spannableString = new SpannableString(content);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * start and end are character offsets, with end exclusive. Values outside 0..length, or start
     * after end, make setSpan throw IndexOutOfBoundsException.
     */
    public static SpannableString applyColor(String content, int start, int end, @ColorInt int color) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString applyColorArray(String str, String[] contents, @ColorInt int color) {
        SpannableString spannableString = new SpannableString(str);
        // Only the first occurrence of each entry is colored: contents {"ab"} on "ab/ab" colors
        // characters 0 to 2 only. Entries that are not found are skipped.
        for (String content : contents) {
            int pos = str.indexOf(content);
            if (pos != -1) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(colorSpan, pos, pos + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static SpannableString applayColor(String content, String target, @ColorInt int color) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Only the first occurrence is matched; with no match the text is returned unstyled.
        int start = content.indexOf(target);
        if (start > -1) {
            spannableString.setSpan(colorSpan, start, start + target.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString applyTextBold(String content, String target) {
        SpannableString spannableString = new SpannableString(content);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int start = content.indexOf(target);
        if (start != -1) {
            spannableString.setSpan(boldSpan, start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString applyTextBoldArray(String content, String[] targets) {
        SpannableString spannableString = new SpannableString(content);
        for (String target : targets) {
            // A new StyleSpan is made for each target, because setting the same span object again
            // would move it rather than add a second range.
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int start = content.indexOf(target);
            if (start != -1) {
                spannableString.setSpan(boldSpan, start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * textSize is converted by DensityUtil2.dp2px and truncated to int before it is used as an
     * absolute size.
     */
    public static SpannableString applyTextBold(Context context, String content, String target, int textSize) {
        SpannableString spannableString = new SpannableString(content);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int start = content.indexOf(target);
        if (start != -1) {
            spannableString.setSpan(boldSpan, start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) DensityUtil2.dp2px(context, textSize)), start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString applyTextBold(Context context, String content, String target, int textSize, @ColorInt int color) {
        SpannableString spannableString = new SpannableString(content);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int start = content.indexOf(target);
        if (start != -1) {
            spannableString.setSpan(boldSpan, start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold, size and color share one range, so all three apply only to the first match of
            // target.
            spannableString.setSpan(new AbsoluteSizeSpan((int) DensityUtil2.dp2px(context, textSize)), start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString applyUSDTStyle(Context context, String content, int textSize) {
        SpannableString spannableString = new SpannableString(content);
        // Styles from the first '/' to the end. "AB/CD" keeps "AB" as is and gives "/CD" the
        // secondary color and the dp-converted size; text with no slash stays plain.
        if (content.contains("/")){
            int indexOf = content.indexOf("/");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_txt_color_sub)), indexOf, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) DensityUtil2.dp2px(context, textSize)), indexOf, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * colorRes goes straight into ForegroundColorSpan, so it must already be a resolved color int,
     * not a resource id.
     */
    public static SpannableString getColorSpanText(String text, String stitle, int colorRes) {
        SpannableString styledText = new SpannableString(text);
        int startIndex = text.indexOf(stitle);
        if (startIndex >= 0) {
            int endIndex = startIndex + stitle.length();
            styledText.setSpan(new ForegroundColorSpan(colorRes), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styledText;
    }

    public static SpannableString rewardProgressColor(String progressS) {
        if (progressS.contains("/")) {
            // Colors the part before the first '/': "3/10" colors "3" with the primary color. Text
            // without '/' comes back unstyled.
            return applyColor(progressS, 0, progressS.indexOf("/"), BMApplication.getInstance().getColor(R.color.f_primary1));
        }
        return new SpannableString(progressS);
    }

    /**
     * 替换换行符，手动绘制ImageSpan（背景是透明的），来实现段落间的自定义间距
     */
    public static void setParagraphSpacing(Context context, TextView textView, String content, int spacingLineScale, int changeSize) {
        if (!content.contains("\n")) {
            textView.setText(content);
            return;
        }
        // Each break becomes "\n\r" so that the '\r' after every newline can carry an image span
        // that stands in for the extra gap.
        String newContent = content.replace("\n", "\n\r");
        int findFirstLine = newContent.indexOf("\n\r");
        ArrayList<Integer> lineList = new ArrayList<>();
        lineList.add(findFirstLine);
        // Collects the index of every "\n\r", resuming two characters later each time. The first
        // index is always valid because content holds a newline.
        while (findFirstLine != -1) {
            int fromIndex = findFirstLine + 2;
            findFirstLine = newContent.indexOf("\n\r", fromIndex);
            if (findFirstLine != -1) {
                lineList.add(findFirstLine);
            }
        }

        float textViewLineHeight = textView.getLineHeight();
        SpannableString spannableString = new SpannableString(newContent);
        Drawable spacer = ContextCompat.getDrawable(context, R.drawable.shape_transparent_rect);
        float density = context.getResources().getDisplayMetrics().density;
        //spacingLineScale为自定义缩放的范围（比原来大，则为正数。比原来小，则为负数）
        spacer.setBounds(0, 0, 1, (int) (((textViewLineHeight - changeSize * density) / 1.2 + (spacingLineScale - changeSize) * density)));
        for (Integer linePosition : lineList) {
            ImageSpan span = new ImageSpan(spacer);
            // The span covers the '\r' at linePosition + 1 and replaces it on screen with the
            // transparent spacer. All spans share one drawable and its bounds.
            spannableString.setSpan(span, linePosition + 1, linePosition + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    public static SpannableString etfSymbolColor(String symbol) {
        return etfSymbolColor(symbol, true);
    }

    public static SpannableString etfSymbolColor(String symbol, boolean showBaseASSET) {
        Product product = CacheRegistry.getInstance().getProductCache().getProduct(symbol);
        // A symbol with no cached product, or a non-ETF product, is returned plain. When
        // showBaseASSET is set, it is cut to the part before '/'.
        if (product == null || !product.isEtf()) {
            if(showBaseASSET && symbol.contains("/")) {
                return new SpannableString(symbol.substring(0,symbol.indexOf("/")));
            }
            return new SpannableString(symbol);
        }
        String baseAsset = product.getBaseAsset();
        // Only an ETF type of exactly "Long" picks green and an L suffix; any other type picks red
        // and S. For example, leverage 3 with type Long gives "3L".
        int color = product.getEtfType().equals("Long") ? BMApplication.getInstance().getColor(R.color.f_green) : BMApplication.getInstance().getColor(R.color.f_red);
        String suffix = product.getEtfLeverage() + (product.getEtfType().equals("Long") ? "L" : "S");
        // The suffix is colored at its first occurrence in the shown text; if it does not appear,
        // the text is returned unstyled.
        if (showBaseASSET) {
            return applayColor(baseAsset, suffix, color);
        } else {
            return applayColor(symbol, suffix, color);
        }

    }

}
