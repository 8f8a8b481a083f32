/*
 * Runs a body-diagram screen: four MyImage views, one per BodyOrientation value (male or female,
 * front or back), of which one is visible at a time, two buttons that switch sex and side, and a
 * popup with a body-part list on the left and a detail list on the right. currentState holds the
 * value of the visible image and is pushed to MyImage's static setCurrentState on every switch.
 * Choosing a left-list entry highlights it in BodyPartAdapter and requests body areas from the
 * getPosition URL with a part id and a sex code, passing the reply to BodyAreaCallback. init must
 * run before any click arrives, since the handlers use the views it looks up.
 */
package com.galvovex.symptom.examinae;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galvovex.View.MyImage;
import com.galvovex.entity.BodyArea;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamineActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	protected int selectedIndex;
	private ImageButton sexButton;
	private ImageView justButton;
	private MyImage manJustImage;
	private MyImage manVersaImage;
	private MyImage womanJustImage;
	private MyImage womanVersaImage;
	List<BodyArea.DefiniteArea> bodyAreas;
	String pageTitle;
	ListView leftList;
	ListView rightList;
	RelativeLayout titleLayout;
	private RelativeLayout centerLayout;
	/**
	 * isFemale and isVersa mirror which image is shown and flip on every press of their button;
	 * isFemale also picks the sex code sent with each body-area request.
	 */
	private boolean isFemale = false;
	private boolean isVersa = false;
	BodyPartAdapter partAdapter;
	PopupWindow popupWindow;
	private int currentState = BodyOrientation.男_正.getValue();
	/**
	 * Resolved once, when the activity object is constructed, so every request from this screen
	 * uses the same address.
	 */
	String positionUrl = ApiUrlProvider.getInstance().getUrl("/symptom/getPosition");

	@Override
	protected void init() {
		initViews();
		// Listeners are bound only after initViews, because they attach to views it has just
		// found.
		bindClickListeners();
	}

	private void initViews() {
		setContentView(R.layout.activity_examine);
		titleLayout = (RelativeLayout) findViewById(R.id.title);
		centerLayout = (RelativeLayout) findViewById(R.id.center);
		setPageTitle("症状自查");
		manJustImage = (MyImage) findViewById(R.id.iv_man_just);
		womanJustImage = (MyImage) findViewById(R.id.iv_woman_just);
		manVersaImage = (MyImage) findViewById(R.id.iv_man_versa);
		womanVersaImage = (MyImage) findViewById(R.id.iv_woman_versa);
		justButton = (ImageView) findViewById(R.id.iv_button_just);
		sexButton = (ImageButton) findViewById(R.id.iv_button_man);
	}

	private void bindClickListeners() {
		sexButton.setOnClickListener(this);
		justButton.setOnClickListener(this);
		// Each diagram image gets its own listener object, all holding this activity.
		manJustImage.setMyOnClickListener(new ManJustListener(this));
		manVersaImage.setMyOnClickListener(new ManVersaListener(this));
		womanJustImage.setMyOnClickListener(new WomanJustListener(this));
		womanVersaImage.setMyOnClickListener(new WomanVersaListener(this));
	}

	protected void showPopupWindow(View v) {
		View view = View.inflate(this,
				R.layout.activity_examine_popupwindow_layout, null);
		// 以下是给popupwindow初始化
		leftList = (ListView) view.findViewById(R.id.left_list);
		rightList = (ListView) view.findViewById(R.id.right_list);
		// The last argument makes the popup focusable, so its two lists can receive touches and
		// clicks.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Fills the lists only after both ListViews have been found in the freshly inflated popup
		// layout.
		setupListViews();

	}

	private void setupListViews() {

		// 初始化左侧列表
		String[] members = { "头部", "颈部", "胸部", "上肢", "腹部", "骨盆", "下肢", "背部", "腰部", "其他" };
		// Must stay parallel to members, with the same length and order, because BodyPartAdapter
		// receives both arrays and loadBodyAreas maps the same positions to part ids.
		int[] drawables = { R.drawable.head, R.drawable.neck,
				R.drawable.thorax, R.drawable.upper_limb, R.drawable.abdomen,
				R.drawable.pelvis, R.drawable.lower_limbs, R.drawable.back,
				R.drawable.loin, R.drawable.other };
		partAdapter = new BodyPartAdapter(this);
		partAdapter.setData(members, drawables);
		leftList.setAdapter(partAdapter);
		leftList.setOnItemClickListener(this);
		rightList.setOnItemClickListener(new PopupItemClickListener(this));
		// The left list gets both a click listener (this activity) and a separate selection
		// listener, so keyboard selection and touch clicks are handled apart.
		leftList.setOnItemSelectedListener(new LeftListSelectListener(this));
	}

	/**
	 * Each show method sets currentState, makes exactly one of the four images visible and then
	 * pushes the state to MyImage, keeping the field, the visibility and the shared static state
	 * in step.
	 */
	private void showWomanVersa() {
		currentState = BodyOrientation.女_反.getValue();
		womanJustImage.setVisibility(View.INVISIBLE);
		manJustImage.setVisibility(View.INVISIBLE);
		manVersaImage.setVisibility(View.INVISIBLE);
		womanVersaImage.setVisibility(View.VISIBLE);
		// setCurrentState is called on the class, so the value is shared by every MyImage rather
		// than held per view.
		MyImage.setCurrentState(currentState);

	}

	private void showWomanJust() {
		currentState = BodyOrientation.女_正.getValue();
		womanJustImage.setVisibility(View.VISIBLE);
		manJustImage.setVisibility(View.INVISIBLE);
		manVersaImage.setVisibility(View.INVISIBLE);
		womanVersaImage.setVisibility(View.INVISIBLE);
		MyImage.setCurrentState(currentState);
	}

	private void showManJust() {
		currentState = BodyOrientation.男_正.getValue();
		womanJustImage.setVisibility(View.INVISIBLE);
		manJustImage.setVisibility(View.VISIBLE);
		manVersaImage.setVisibility(View.INVISIBLE);
		womanVersaImage.setVisibility(View.INVISIBLE);
		MyImage.setCurrentState(currentState);
	}

	private void showManVersa() {
		currentState = BodyOrientation.男_反.getValue();
		manVersaImage.setVisibility(View.VISIBLE);
		womanJustImage.setVisibility(View.INVISIBLE);
		manJustImage.setVisibility(View.INVISIBLE);
		womanVersaImage.setVisibility(View.INVISIBLE);
		MyImage.setCurrentState(currentState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switching sex keeps the current side: a visible female back image becomes the male back
		// image, and a female front becomes the male front.
		case R.id.iv_button_man:// 切换性别
			if (isFemale) {// 目前显示的女的，切换为男性
				if (womanJustImage.getVisibility() == View.VISIBLE) {
					sexButton.setImageDrawable(getResources().getDrawable(R.drawable.man));
					showManJust();
				} else if (womanVersaImage.getVisibility() == View.VISIBLE) {
					sexButton.setImageDrawable(getResources().getDrawable(R.drawable.man));
					showManVersa();
				}
			} else {
				if (manJustImage.getVisibility() == View.VISIBLE) {
					sexButton.setImageDrawable(getResources().getDrawable(R.drawable.woman));
					showWomanJust();
				} else if (manVersaImage.getVisibility() == View.VISIBLE) {
					sexButton.setImageDrawable(getResources().getDrawable(R.drawable.woman));
					showWomanVersa();
				}
			}
			// Flipped even if none of the checked images was visible, so the flag follows button
			// presses rather than the images.
			isFemale = !isFemale;
			break;
		case R.id.iv_button_just:
			// The image swap is the same in both branches, always turning the visible image to its
			// other side, for example male front to male back; only the button icon differs.
			if (isVersa) {// 目前是反面，切换为正面
				justButton.setImageDrawable(getResources().getDrawable(R.drawable.just));
				if (manJustImage.getVisibility() == View.VISIBLE) {
					showManVersa();
				} else if (manVersaImage.getVisibility() == View.VISIBLE) {
					showManJust();
				} else if (womanJustImage.getVisibility() == View.VISIBLE) {
					showWomanVersa();
				} else if (womanVersaImage.getVisibility() == View.VISIBLE) {
					showWomanJust();
				}
			} else {
				justButton.setImageDrawable(getResources().getDrawable(R.drawable.versa));
				if (manJustImage.getVisibility() == View.VISIBLE) {
					showManVersa();
				} else if (manVersaImage.getVisibility() == View.VISIBLE) {
					showManJust();
				} else if (womanJustImage.getVisibility() == View.VISIBLE) {
					showWomanVersa();
				} else if (womanVersaImage.getVisibility() == View.VISIBLE) {
					showWomanJust();
				}
			}
			isVersa = !isVersa;
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only currentState values 1 to 4 start a load; any other value leaves the click without
		// effect.
		switch (currentState) {
		case 1:
		case 2:
		case 3:
		case 4:
			partAdapter.setSelectedPosition(position);
			// Invalidating the data set makes the list redraw every row, so the previous highlight
			// is cleared and the new one shown.
			partAdapter.notifyDataSetInvalidated();
			loadBodyAreas(position);
			break;
		}
	}

	/**
	 * Maps a left-list position to the positionPid text: positions 0 to 6 send position + 1
	 * (position 2 sends "3"), while 7 sends "9", 8 sends "10" and 9 sends "8".
	 */
	private void loadBodyAreas(int position) {
		Map<String, String> param = new HashMap<String, String>();
		if (position == 7) {
			param.put("positionPid", "9");
		} else if (position == 8) {
			param.put("positionPid", "10");
		}
		else if(position==9)
		{
			param.put("positionPid", "8");
		}
		else {
			param.put("positionPid", position + 1 + "");
		}
		// Sends "0" while the male images are active and "1" once isFemale is true.
		if (!isFemale) {
			param.put("sex", "0");
		} else if (isFemale) {
			param.put("sex", "1");
		}
		// The reply is parsed as BodyArea and delivered to a BodyAreaCallback holding this
		// activity.
		sendRequest(BodyArea.class,
				positionUrl,
				param,
				new BodyAreaCallback(this));
	}
}
