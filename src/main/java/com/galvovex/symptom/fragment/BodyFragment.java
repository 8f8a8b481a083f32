package com.galvovex.symptom.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.galvovex.View.MyImage;
import com.galvovex.symptom.examine.ExamineActivity;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;

public class BodyFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.iv_man_just)
    MyImage iv_man_just;
    @BindView(R.id.iv_woman_just)
    MyImage iv_woman_just;
    @BindView(R.id.iv_man_versa)
    MyImage iv_man_versa;
    @BindView(R.id.iv_woman_versa)
    MyImage iv_woman_versa;
    @BindView(R.id.iv_button_man)
    ImageButton iv_button_man;
    @BindView(R.id.iv_button_just)
    ImageButton iv_button_just;
    /**
     * Both references point at the host activity: they are set in initView and cleared in
     * onDestroyView, so they are null outside that span.
     */
    private ExamineActivity examineActivity;
    private OnImageClickListener onImageClickListener;
    // 默认现在显示的是男性的图片
    private boolean current_sex = false;
    // 默认现在显示的是正面的图片
    private boolean person_just = false;
    /**
     * Numbers the four image states 1 to 4; only the getState() values are stored, in
     * mCURRENT_STATE and in MyImage.
     */
    private enum Sexpros{
        男_正(1),男_反(2),女_正(3),女_反(4);
        private int mState;
        private Sexpros(int state){
            mState = state;
        }
        public int getState(){
            return mState;
        }
    }
    /**
     * Starts at state 1 (男_正); each helper overwrites it before handing it to
     * MyImage.setCurrentState.
     */
    private int mCURRENT_STATE = Sexpros.男_正.getState();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_button_just:
                // The visible image is swapped for its partner of the same sex, checked in the
                // order iv_man_just ↔ iv_man_versa, then iv_woman_just ↔ iv_woman_versa. The
                // button gets the select_switch drawable, and person_just then flips.
                if (person_just) {
                    iv_button_just.setImageDrawable(getResources().getDrawable(R.drawable.gh_symptomcheck_select_switch));
                    if (iv_man_just.getVisibility() == View.VISIBLE) {
                        man_versa();
                    } else if (iv_man_versa.getVisibility() == View.VISIBLE) {
                        man_just();
                    } else if (iv_woman_just.getVisibility() == View.VISIBLE) {
                        woman_versa();
                    } else if (iv_woman_versa.getVisibility() == View.VISIBLE) {
                        woman_just();
                    }
                } else {
                    iv_button_just.setImageDrawable(getResources().getDrawable(R.drawable.gh_symptomcheck_select_switch));
                    if (iv_man_just.getVisibility() == View.VISIBLE) {
                        man_versa();
                    } else if (iv_man_versa.getVisibility() == View.VISIBLE) {
                        man_just();
                    } else if (iv_woman_just.getVisibility() == View.VISIBLE) {
                        woman_versa();
                    } else if (iv_woman_versa.getVisibility() == View.VISIBLE) {
                        woman_just();
                    }
                }
                person_just = !person_just;
                break;

            case R.id.iv_button_man:
                // current_sex false pairs with the iv_man_* images. The image of the other sex on
                // the same side is shown (iv_man_just → iv_woman_just, iv_man_versa →
                // iv_woman_versa, and back the other way), and the button gets the select_woman or
                // select_man drawable for the images now shown.
                if (current_sex) {
                    if (iv_woman_just.getVisibility() == View.VISIBLE) {
                        iv_button_man.setImageDrawable(getResources().getDrawable(R.drawable.gh_symptomcheck_select_man));
                        man_just();
                    } else if (iv_woman_versa.getVisibility() == View.VISIBLE) {
                        iv_button_man.setImageDrawable(getResources().getDrawable(R.drawable.gh_symptomcheck_select_man));
                        man_versa();
                    }
                } else {
                    if (iv_man_just.getVisibility() == View.VISIBLE) {
                        iv_button_man.setImageDrawable(getResources().getDrawable(R.drawable.gh_symptomcheck_select_woman));
                        woman_just();
                    } else if (iv_man_versa.getVisibility() == View.VISIBLE) {
                        iv_button_man.setImageDrawable(getResources().getDrawable(R.drawable.gh_symptomcheck_select_woman));
                        woman_versa();
                    }
                }
                // current_sex flips after the check; the image listeners read this field at each
                // tap, so later area clicks report the new value.
                current_sex = !current_sex;
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops both references to the activity before the view goes, so the fragment keeps no
        // reference to the activity once its view is destroyed.
        onImageClickListener = null;
        examineActivity = null;
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException unless the host is an ExamineActivity; the assignment
        // below compiles only because ExamineActivity is an OnImageClickListener.
        examineActivity = (ExamineActivity) getActivity();
        onImageClickListener = examineActivity;

        iv_button_man.setOnClickListener(this);
        iv_button_just.setOnClickListener(this);

        // Front images forward the area id unchanged, e.g. a tap on area 3 of iv_man_just calls
        // onImageClick(3, current_sex).
        iv_man_just.setMyOnClickListener(new MyImage.MyOnClickListener() {
            @Override
            public void clickArea(int id) {
                onImageClickListener.onImageClick(id, current_sex);
            }
        });
        // 背面图的区域 8、9 映射为 7、8
        iv_man_versa.setMyOnClickListener(new MyImage.MyOnClickListener() {
            @Override
            public void clickArea(int id) {
                // Any id other than 8 or 9 passes through unchanged, e.g. 4 stays 4; current_sex
                // is read when the tap happens, not when the listener is created.
                if(id == 8){
                    onImageClickListener.onImageClick(7, current_sex);
                }else if(id == 9){
                    onImageClickListener.onImageClick(8, current_sex);
                }else{
                    onImageClickListener.onImageClick(id, current_sex);
                }

            }
        });
        iv_woman_just.setMyOnClickListener(new MyImage.MyOnClickListener() {
            @Override
            public void clickArea(int id) {
                onImageClickListener.onImageClick(id, current_sex);
            }
        });
        iv_woman_versa.setMyOnClickListener(new MyImage.MyOnClickListener() {
            @Override
            public void clickArea(int id) {
                // Uses the same 8→7, 9→8 remapping as iv_man_versa, so either *_versa image
                // reports the same id for the same area number.
                if(id == 8){
                    onImageClickListener.onImageClick(7, current_sex);
                }else if(id == 9){
                    onImageClickListener.onImageClick(8, current_sex);
                }else{
                    onImageClickListener.onImageClick(id, current_sex);
                }
            }
        });
    }




    /**
     * Each of the four helpers sets all four visibilities, not only the two that change, so the
     * result does not depend on which image was shown before.
     */
    private void woman_versa() {
        mCURRENT_STATE = Sexpros.女_反.getState();
        iv_woman_just.setVisibility(View.INVISIBLE);
        iv_man_just.setVisibility(View.INVISIBLE);
        iv_man_versa.setVisibility(View.INVISIBLE);
        iv_woman_versa.setVisibility(View.VISIBLE);
        MyImage.setCurrentState(mCURRENT_STATE);

    }

    private void woman_just() {
        mCURRENT_STATE = Sexpros.女_正.getState();
        iv_woman_just.setVisibility(View.VISIBLE);
        iv_man_just.setVisibility(View.INVISIBLE);
        iv_man_versa.setVisibility(View.INVISIBLE);
        iv_woman_versa.setVisibility(View.INVISIBLE);
        MyImage.setCurrentState(mCURRENT_STATE);
    }

    private void man_just() {
        mCURRENT_STATE = Sexpros.男_正.getState();
        iv_woman_just.setVisibility(View.INVISIBLE);
        iv_man_just.setVisibility(View.VISIBLE);
        iv_man_versa.setVisibility(View.INVISIBLE);
        iv_woman_versa.setVisibility(View.INVISIBLE);
        MyImage.setCurrentState(mCURRENT_STATE);
    }

    private void man_versa() {
        mCURRENT_STATE = Sexpros.男_反.getState();
        iv_woman_just.setVisibility(View.INVISIBLE);
        iv_man_just.setVisibility(View.INVISIBLE);
        iv_man_versa.setVisibility(View.VISIBLE);
        iv_woman_versa.setVisibility(View.INVISIBLE);
        MyImage.setCurrentState(mCURRENT_STATE);
    }


    /**
     * Implemented by the host activity; areaid is the area from the tapped image after any
     * remapping, and sex is current_sex at tap time.
     */
    public interface OnImageClickListener {
        public void onImageClick(int areaid, boolean sex);
    }

    /**
     * The returned layout must contain the six view ids bound by BodyFragment_ViewBinding, which
     * throws otherwise.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_body;
    }
}
