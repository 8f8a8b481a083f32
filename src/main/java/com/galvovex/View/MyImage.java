/*
 * Turns a touch on a body image into a body-region code and passes it to a registered listener. On
 * each touch event, with no check of the action, initParametersForRegion rescales fixed dp
 * boundaries to the view's current size. isTouchPointInTransparent then samples the bitmap pixel
 * under the finger, and only non-transparent touches reach pointToPosition, which tests the x band
 * first and then the y bands. The static CURRENT_STATE, shared by every instance, switches the
 * torso bands between front regions (states 1 and 3) and back regions (states 2 and 4).
 */
package com.galvovex.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galvovex.utils.DensityUtil;

public class MyImage extends ImageView {

    ////////////////////////////////用于记录触摸的区域给用户合适的反馈/////////////////////////////
    //身体分为8大部分：头部、颈部、胸部、上肢、腹部、骨盆、下肢、其他  加上额外的:前和后  共10个区域
    private enum PositionType {
        /**
         * The int values are what clickArea receives; back and loin only come from the back states
         * 2 and 4.
         */
        head(0), neck(1), thorax(2), upper_limb(3), abdomen(4),
        pelvis(5), lower_limbs(6), other(7),back(8),loin(9);

        private int mState;

        PositionType(int state) {
            mState = state;
        }

        public int getState() {
            return mState;
        }
    }

    /**
     * Static, so setCurrentState changes the mapping for every instance at once; the initial 1 is
     * a front view.
     */
    private static int CURRENT_STATE = 1;

    public MyImage(Context context) {
        super(context);
    }

    public MyImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        dm = context.getResources().getDisplayMetrics();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View-relative coordinates, padding included; the region boundaries below carry the same
        // padding offsets.
        int xPosition = (int) event.getX();
        int yPosition = (int) event.getY();

        //初始化相关参数
        initParametersForRegion();

        // Touches on transparent pixels are only logged and never reach the listener.
        if (isTouchPointInTransparent(xPosition, yPosition)) {
            Log.e("devB", "点击在了空白区域");
        } else {
            // pt is null for torso and pelvis touches when CURRENT_STATE is outside 1 to 4.
            PositionType pt = pointToPosition(xPosition, yPosition);
            if (pt != null && listener != null) {
                listener.clickArea(pt.getState());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 模拟区域
     */
    private PositionType pointToPosition(int x, int y) {
        // Outside the central x band the result is upper limb at any height, so the arm test wins
        // over the head and leg tests.
        if (x < mHandX1 || x > mHandX2) {
            // 上肢
            return PositionType.upper_limb;
        } else {
            // The y bands are tested top to bottom, and each test is reached only when the one
            // above failed. The thresholds therefore must rise: head < neck < chest < belly <
            // pelvis.
            if (y < mHeadY) {
                return PositionType.head;
            }
            if (y < mNeckY) {
                return PositionType.neck;
            }
            if (y < mChestY) {
                if (CURRENT_STATE == 1 || CURRENT_STATE == 3) {
                    return PositionType.thorax; //胸部
                } else if (CURRENT_STATE == 2 || CURRENT_STATE == 4 ) {
                    return PositionType.back; //背部
                } else {
                    return null;
                }
            }
            if (y < mBellyY) {
                if (CURRENT_STATE == 1 || CURRENT_STATE == 3) {
                    return PositionType.abdomen;//腹部
                } else if (CURRENT_STATE == 2 || CURRENT_STATE == 4) {
                    return PositionType.back; //背部
                } else {
                    return null;
                }
            } else if (y >= mPelvisY) {
                return PositionType.lower_limbs; //下肢
            } else {
                if (CURRENT_STATE == 1 || CURRENT_STATE == 3) {
                    return PositionType.pelvis;//骨盆
                } else if (CURRENT_STATE == 2 || CURRENT_STATE == 4 ) {
                    return PositionType.loin; //腰部
                }
            }
            return null;
        }
    }

    /**
     * 判断当前的触摸点是否落在透明的区域
     *
     * @return true表示在透明区域 false表示不再透明区域
     */
    private boolean isTouchPointInTransparent(int x, int y) {
        boolean isTransparent = true;
        // imageView的现在宽高
        int imageViewWidth = this.getWidth();
        int imageViewHeight = this.getHeight();
        // 左边距和上边距
        int padLeft = this.getPaddingLeft();
        // padRight holds the top padding and is subtracted from y below.
        int padRight = this.getPaddingTop();
        // 图片的实际宽高
        Drawable drawable = this.getDrawable();
        // The cast requires the image drawable to be a BitmapDrawable; any other type throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int bitMapIntrinsicHeight = drawable.getIntrinsicHeight();
        int bitMapIntrinsicWidth = drawable.getIntrinsicWidth();

        // View coordinates are scaled to bitmap coordinates by the ratio of intrinsic size to full
        // view size. Example: padLeft 0, view width 600, intrinsic width 300 and x 200 give 100.
        x = (x - padLeft) * bitMapIntrinsicWidth / imageViewWidth;
        y = (y - padRight) * bitMapIntrinsicHeight / imageViewHeight;

        // A point mapped outside the bitmap counts as transparent.
        if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return true;
        }
        int color = bitmap.getPixel(x, y);
        // Only a pixel whose whole ARGB value is 0 counts as transparent; zero alpha with nonzero
        // colour bits counts as opaque.
        if (color == 0) {
            isTransparent = true;
        } else {
            isTransparent = false;
        }
        return isTransparent;
    }

    //用于记录触摸区域的关键参数
    private int mHandX1;
    private int mHandX2;
    private int mHeadY;
    private int mNeckY;
    private int mChestY;
    private int mBellyY;
    private int mPelvisY;

    // 记录图形当前的高度，每次view变化后都需要重新计算这些参数的值
    private int bodyImageViewHeight = 0;
    private int bodyImageViewWidth = 0;

    // 各区域在图片上的分界位置(dp)
    private final int LEFT_HAND_AREA = 94;
    private final int RIGHT_HAND_AREA = 180;
    private final int HEAD_AREA = 75;
    private final int NECK_AREA = 98;
    private final int CHEST_AREA = 173;
    private final int BELLY_AREA = 225;
    private final int PELVIS_AREA = 283;

    private DisplayMetrics dm;

    /**
     * 初始化相关参数
     */
    private void initParametersForRegion() {
        if (bodyImageViewHeight != this.getHeight()) {
            bodyImageViewHeight = this.getHeight();
            bodyImageViewWidth = this.getWidth();
            int imageIntrinsicHeight = this.getDrawable().getIntrinsicHeight();
            int imageIntrinsicWidht = this.getDrawable().getIntrinsicWidth();
            Log.e("devA", "bodyImageViewHeight is " + bodyImageViewHeight);
            Log.e("devA", "bodyImageViewWidth is " + bodyImageViewWidth);
            Log.e("devA", "imageIntrinsicHeight is " + imageIntrinsicHeight);
            Log.e("devA", "imageIntrinsicWidht is " + imageIntrinsicWidht);

            // Each boundary is the px value of its dp constant, scaled by view size over intrinsic
            // size, plus the padding. Multiplication comes before integer division. Example: 188
            // px, view width 720 and intrinsic width 360 give 376 plus the left padding.
            mHandX1 = DensityUtil.dip2px(getContext(), LEFT_HAND_AREA) * bodyImageViewWidth / imageIntrinsicWidht + this.getPaddingLeft();
            mHandX2 = DensityUtil.dip2px(getContext(), RIGHT_HAND_AREA) * bodyImageViewWidth / imageIntrinsicWidht + this.getPaddingLeft();
            mHeadY = DensityUtil.dip2px(getContext(), HEAD_AREA) * bodyImageViewHeight / imageIntrinsicHeight + this.getPaddingTop();
            mNeckY = DensityUtil.dip2px(getContext(), NECK_AREA) * bodyImageViewHeight / imageIntrinsicHeight + this.getPaddingTop();
            mChestY = DensityUtil.dip2px(getContext(), CHEST_AREA) * bodyImageViewHeight / imageIntrinsicHeight + this.getPaddingTop();
            mBellyY = DensityUtil.dip2px(getContext(), BELLY_AREA) * bodyImageViewHeight / imageIntrinsicHeight + this.getPaddingTop();
            mPelvisY = DensityUtil.dip2px(getContext(), PELVIS_AREA) * bodyImageViewHeight / imageIntrinsicHeight + this.getPaddingTop();

            Log.e("devA", "mHeadY is " + mHeadY);
            Log.e("devA", "mHandX1 is " + mHandX1);
            Log.e("devA", "mHandX2 is " + mHandX2);
            Log.e("devA", "mChestY is " + mChestY);
            Log.e("devA", "mWaistY is " + mBellyY);
            Log.e("devA", "mNeckY is " + mNeckY);
            Log.e("devA", "mPelvisY is " + mPelvisY);
        }
    }

    //更改当前显示状态 1、3为正面 2、4为背面
    public static void setCurrentState(int currentState){
        CURRENT_STATE = currentState;
    }

    ////////////////////////////////点击人体相关部分/////////////////////////////////
    private MyOnClickListener listener;

    /**
     * 定义接口
     */
    public interface MyOnClickListener {
        //state代表所点击的人体部位
        void clickArea(int state);
    }


    /**
     * Without a listener, touches are still classified but not reported.
     */
    public void setMyOnClickListener(MyOnClickListener listener) {
        this.listener = listener;
    }


}
