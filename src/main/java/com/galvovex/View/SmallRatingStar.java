/*
 * Draws a row made of a text label followed by five star images, and tracks a score from 1 to 5 in
 * defaultScore. The constructors decode the off and on bitmaps, then create and add the label and
 * the stars. In the default horizontal orientation this puts the label first and star1 to star5
 * after it, left to right. setScore and the click handler both light the first N stars, dim the
 * rest and store N; setDefaultScore only stores the number and does not redraw.
 */
package com.galvovex.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.zyb.R;

public class SmallRatingStar extends LinearLayout {
    ImageView star1, star2, star3, star4, star5;
    TextView title;
    Bitmap starNormal, starPress;
    /**
     * Star size and right margin are in dp and go through PlatformTool.dip2px before use.
     * defaultScore starts at 0, which matches the all-dim stars that init draws.
     */
    int STARSIZE = 12, STARMARGIN = 3, defaultScore = 0;
    MyOnClickListener listener = new MyOnClickListener();// 这个点击事件比较特殊，里面包含了5个控件的点击事件
    /**
     * Label text shown until setStr replaces it.
     */
    String str = "title";

    public SmallRatingStar(Context context) {
        super(context);
        init(context);
    }

    public SmallRatingStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The bitmaps must be decoded before setStarAttr runs, because every star gets starNormal
        // as its first image.
        starNormal = BitmapFactory.decodeResource(getResources(),
                R.drawable.star_off);
        starPress = BitmapFactory.decodeResource(getResources(),
                R.drawable.star_on);

        star1 = new ImageView(context);
        star2 = new ImageView(context);
        star3 = new ImageView(context);
        star4 = new ImageView(context);
        star5 = new ImageView(context);

        title = new TextView(context);

        // 设置属性
        setTextAttr(context, title);
        // Each helper appends with addView, so these calls place star1 leftmost and star5
        // rightmost, after the label added just before.
        setStarAttr(context, star1);
        setStarAttr(context, star2);
        setStarAttr(context, star3);
        setStarAttr(context, star4);
        setStarAttr(context, star5);

    }

    private void setStarAttr(Context context, ImageView star) {
        // Each star gets a square ssize by ssize box, with margin on its right, centred vertically
        // in the row.
        int ssize = PlatformTool.dip2px(context, STARSIZE);
        int margin = PlatformTool.dip2px(context, STARMARGIN);

        LayoutParams lp = new LayoutParams(ssize, ssize);
        lp.rightMargin = margin;
        lp.gravity = Gravity.CENTER_VERTICAL;
        star.setLayoutParams(lp);
        star.setImageBitmap(starNormal);
        addView(star);
    }

    private void setTextAttr(Context context, TextView t) {
        // The label keeps its natural size, with a 10dp gap before the first star and 13sp text.
        int margin = PlatformTool.dip2px(context, 10.0F);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.rightMargin = margin;
        lp.gravity = Gravity.CENTER_VERTICAL;
        t.setLayoutParams(lp);
        t.setText(str);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(t);

    }

    public int getDefaultScore() {
        return defaultScore;
    }

    /**
     * Stores the number only; the star images stay as they were, so use setScore when the display
     * must change.
     */
    public void setDefaultScore(int defaultScore) {
        this.defaultScore = defaultScore;
    }

    public String getStr() {
        return str;
    }

    /**
     * Updates both the stored string and the visible label; title exists from construction on.
     */
    public void setStr(String str) {
        this.str = str;
        title.setText(str);
    }

    /**
     * Example: setScore(3) lights star1 to star3, dims star4 and star5, and stores 3. Any value
     * outside 1 to 5, 0 included, matches no case and leaves both the images and the score
     * unchanged.
     */
    public void setScore(int score) {
        switch (score) {
        case 1:
            star1.setImageBitmap(starPress);
            star2.setImageBitmap(starNormal);
            star3.setImageBitmap(starNormal);
            star4.setImageBitmap(starNormal);
            star5.setImageBitmap(starNormal);
            setDefaultScore(1);
            break;
        case 2:
            star1.setImageBitmap(starPress);
            star2.setImageBitmap(starPress);
            star3.setImageBitmap(starNormal);
            star4.setImageBitmap(starNormal);
            star5.setImageBitmap(starNormal);
            setDefaultScore(2);
            break;
        case 3:
            star1.setImageBitmap(starPress);
            star2.setImageBitmap(starPress);
            star3.setImageBitmap(starPress);
            star4.setImageBitmap(starNormal);
            star5.setImageBitmap(starNormal);
            setDefaultScore(3);
            break;
        case 4:
            star1.setImageBitmap(starPress);
            star2.setImageBitmap(starPress);
            star3.setImageBitmap(starPress);
            star4.setImageBitmap(starPress);
            star5.setImageBitmap(starNormal);
            setDefaultScore(4);
            break;
        case 5:
            star1.setImageBitmap(starPress);
            star2.setImageBitmap(starPress);
            star3.setImageBitmap(starPress);
            star4.setImageBitmap(starPress);
            star5.setImageBitmap(starPress);
            setDefaultScore(5);
            break;
        }
    }

    /**
     * Maps a tapped view to a score by comparing it with star1 to star4 in turn; any other view
     * falls to the last branch and counts as 5. Each branch redraws all five stars, so the result
     * never depends on what was lit before.
     */
    class MyOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // 这里就会涉及到判断当前items是属于哪部分星级部分
            if (v.equals(star1)) {
                star1.setImageBitmap(starPress);
                star2.setImageBitmap(starNormal);
                star3.setImageBitmap(starNormal);
                star4.setImageBitmap(starNormal);
                star5.setImageBitmap(starNormal);
                setDefaultScore(1);
            } else if (v.equals(star2)) {
                star1.setImageBitmap(starPress);
                star2.setImageBitmap(starPress);
                star3.setImageBitmap(starNormal);
                star4.setImageBitmap(starNormal);
                star5.setImageBitmap(starNormal);
                setDefaultScore(2);
            } else if (v.equals(star3)) {
                star1.setImageBitmap(starPress);
                star2.setImageBitmap(starPress);
                star3.setImageBitmap(starPress);
                star4.setImageBitmap(starNormal);
                star5.setImageBitmap(starNormal);
                setDefaultScore(3);
            } else if (v.equals(star4)) {
                star1.setImageBitmap(starPress);
                star2.setImageBitmap(starPress);
                star3.setImageBitmap(starPress);
                star4.setImageBitmap(starPress);
                star5.setImageBitmap(starNormal);
                setDefaultScore(4);
            } else {
                star1.setImageBitmap(starPress);
                star2.setImageBitmap(starPress);
                star3.setImageBitmap(starPress);
                star4.setImageBitmap(starPress);
                star5.setImageBitmap(starPress);
                setDefaultScore(5);
            }
        }
    }
}
