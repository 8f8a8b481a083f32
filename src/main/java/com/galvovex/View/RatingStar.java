/*
 * Five-star rating row inflated from item_evaluate. init decodes three bitmaps and wires one
 * shared click listener to all five star views. Tapping star n, or calling setScore(n), repaints
 * the stars, sets the message text and stores n in defaultScore, which getDefaultScore returns as
 * the current rating. Score 1 shows only the first star, with the sad bitmap; scores 2 to 5 show
 * the first n stars with the happy bitmap. setStarAttr and setTextAttr build a star or label in
 * code and append it to this layout.
 */
package com.galvovex.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.zyb.R;

public class RatingStar extends LinearLayout {
    private ImageView star1;//　1星
    private ImageView star2;//　2星
    private ImageView star3;//　3星
    private ImageView star4;//　4星
    private ImageView star5;//　5星
    private Bitmap starSad;//不满意
    private Bitmap starHappy;//满意
    private Bitmap starDefault;//默认
    private TextView message;//评价文字
    private TextView title;//标题
    /**
     * STAR_SIZE and STAR_MARGIN are dp values that setStarAttr converts with PlatformTool.dip2px.
     */
    private int STAR_SIZE = 20;//★大小
    private int STAR_MARGIN = 5;//★右间距

    /**
     * Stays 0 until a star is tapped or setScore or setDefaultScore is called; after that it holds
     * the shown rating, not just a starting value.
     */
    private int defaultScore = 0;
    /**
     * Shown by setTextAttr and updated through setStr.
     */
    private String titleText = "title";


    public TextView getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Changes only the TextView; titleText and getStr keep their old value, unlike setStr.
        this.title.setText(title);
    }

    /**
     * A single instance serves all five stars and tells them apart by view id.
     */
    MyOnClickListener listener = new MyOnClickListener();

    public RatingStar(Context context) {
        super(context);
        init(context);
    }

    public RatingStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's children here, so the returned view is
        // this layout and findViewById searches inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate, this);
        // Each bitmap is decoded once per instance and shared by all five stars.
        starSad = BitmapFactory.decodeResource(getResources(),
                R.drawable.gh_registered_evaluate_sad);
        starHappy = BitmapFactory.decodeResource(getResources(),
                R.drawable.gh_registered_evaluate_happy);
        starDefault = BitmapFactory.decodeResource(getResources(),
                R.drawable.gh_registered_evaluate_default);
        star1 = (ImageView) view.findViewById(R.id.iv_star1);
        star2 = (ImageView) view.findViewById(R.id.iv_star2);
        star3 = (ImageView) view.findViewById(R.id.iv_star3);
        star4 = (ImageView) view.findViewById(R.id.iv_star4);
        star5 = (ImageView) view.findViewById(R.id.iv_star5);
        title = (TextView) view.findViewById(R.id.tv_title);
        message = (TextView) view.findViewById(R.id.tv_message);
        star1.setOnClickListener(listener);
        star2.setOnClickListener(listener);
        star3.setOnClickListener(listener);
        star4.setOnClickListener(listener);
        star5.setOnClickListener(listener);
    }

    /**
     * Gives the star a square size and right margin converted from dp, sets the sad bitmap and the
     * shared listener, and appends it to this layout. The star must not already have a parent, or
     * addView throws.
     */
    private void setStarAttr(final Context context, ImageView star) {
        int starSizePx = PlatformTool.dip2px(context, STAR_SIZE);
        int starMarginPx = PlatformTool.dip2px(context, STAR_MARGIN);
        // 设置布局属性
        LayoutParams starLP = new LayoutParams(starSizePx, starSizePx);
        starLP.rightMargin = starMarginPx;
        // Centres the star within the height of the row.
        starLP.gravity = Gravity.CENTER_VERTICAL;
        star.setLayoutParams(starLP);
        star.setImageBitmap(starSad);
        star.setOnClickListener(listener);
        addView(star);
    }

    private void setTextAttr(final Context context, TextView text) {
        // Despite its name, the 20 dp converted here becomes the text's right margin, not a star
        // size.
        int starSizePx = PlatformTool.dip2px(context, 20.0F);
        // 设置布局属性
        LayoutParams starLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        starLP.rightMargin = starSizePx;
        starLP.gravity = Gravity.CENTER_VERTICAL;
        text.setLayoutParams(starLP);
        text.setText(titleText);
        // SP units make the label follow the user's font scale.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(text);
    }

    public int getDefaultScore() {
        return defaultScore;
    }

    public void setDefaultScore(int defaultScore) {
        this.defaultScore = defaultScore;
    }

    public String getStr() {
        return titleText;
    }

    /**
     * Keeps the field and the title view in step, so getStr returns what is shown.
     */
    public void setStr(String titleText) {
        this.titleText = titleText;
        this.title.setText(titleText);
    }

    /**
     * Values outside 1 to 5 fall to default, change nothing and keep the previous defaultScore.
     * Example: setScore(3) makes stars 1 to 3 happy and 4 to 5 default, sets the message text and
     * stores 3.
     */
    public void setScore(int showScore) {
        switch (showScore) {
            // Score 1 uses the sad bitmap on the first star and leaves the other four at the
            // default image.
            case 1:
                star1.setImageBitmap(starSad);
                star2.setImageBitmap(starDefault);
                star3.setImageBitmap(starDefault);
                star4.setImageBitmap(starDefault);
                star5.setImageBitmap(starDefault);
                message.setText("不满意");
                setDefaultScore(1);
                break;
            case 2:
                star1.setImageBitmap(starHappy);
                star2.setImageBitmap(starHappy);
                star3.setImageBitmap(starDefault);
                star4.setImageBitmap(starDefault);
                star5.setImageBitmap(starDefault);
                message.setText("一般");
                setDefaultScore(2);
                break;
            // Scores 2 and 3 set the same message text and differ only in the number of happy
            // stars.
            case 3:
                star1.setImageBitmap(starHappy);
                star2.setImageBitmap(starHappy);
                star3.setImageBitmap(starHappy);
                star4.setImageBitmap(starDefault);
                star5.setImageBitmap(starDefault);
                message.setText("一般");
                setDefaultScore(3);
                break;
            case 4:
                star1.setImageBitmap(starHappy);
                star2.setImageBitmap(starHappy);
                star3.setImageBitmap(starHappy);
                star4.setImageBitmap(starHappy);
                star5.setImageBitmap(starDefault);
                message.setText("满意");
                setDefaultScore(4);
                break;
            case 5:
                star1.setImageBitmap(starHappy);
                star2.setImageBitmap(starHappy);
                star3.setImageBitmap(starHappy);
                star4.setImageBitmap(starHappy);
                star5.setImageBitmap(starHappy);
                message.setText("非常满意");
                setDefaultScore(5);
                break;
            // Out-of-range scores leave the stars, the message and defaultScore untouched.
            default:
                break;
        }
    }

    /**
     * Repeats the five mappings of setScore; a change to either must be made in both, or taps and
     * programmatic scores will show different stars or text.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Star n sets the same images, text and score as setScore(n); a click from a view with
            // any other id does nothing.
            switch (v.getId()) {
                case R.id.iv_star1:
                    star1.setImageBitmap(starSad);
                    star2.setImageBitmap(starDefault);
                    star3.setImageBitmap(starDefault);
                    star4.setImageBitmap(starDefault);
                    star5.setImageBitmap(starDefault);
                    message.setText("不满意");
                    setDefaultScore(1);
                    break;
                case R.id.iv_star2:
                    star1.setImageBitmap(starHappy);
                    star2.setImageBitmap(starHappy);
                    star3.setImageBitmap(starDefault);
                    star4.setImageBitmap(starDefault);
                    star5.setImageBitmap(starDefault);
                    message.setText("一般");
                    setDefaultScore(2);
                    break;
                case R.id.iv_star3:
                    star1.setImageBitmap(starHappy);
                    star2.setImageBitmap(starHappy);
                    star3.setImageBitmap(starHappy);
                    star4.setImageBitmap(starDefault);
                    star5.setImageBitmap(starDefault);
                    message.setText("一般");
                    setDefaultScore(3);
                    break;
                case R.id.iv_star4:
                    star1.setImageBitmap(starHappy);
                    star2.setImageBitmap(starHappy);
                    star3.setImageBitmap(starHappy);
                    star4.setImageBitmap(starHappy);
                    star5.setImageBitmap(starDefault);
                    message.setText("满意");
                    setDefaultScore(4);
                    break;
                // The fifth star is the only case in which all five stars show the happy bitmap.
                case R.id.iv_star5:
                    star1.setImageBitmap(starHappy);
                    star2.setImageBitmap(starHappy);
                    star3.setImageBitmap(starHappy);
                    star4.setImageBitmap(starHappy);
                    star5.setImageBitmap(starHappy);
                    message.setText("非常满意");
                    setDefaultScore(5);
                    break;
            }
        }
    }

}
