/*
 * Lists departments and lets the user narrow them through a search box. Without a "name" extra it
 * queries by area and category. With one it queries the symptom endpoint by name, and later typing
 * replaces that name and queries again. list holds the last server result and tempList holds what
 * the adapter shows. Item buttons report a position into tempList, so after filtering the
 * positions refer to the filtered rows.
 */
package com.galvovex.MyHospital.main.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.OfficeAdapter;
import com.galvovex.Survey.SurveyDeptActivity;
import com.galvovex.View.OfficeDialog;
import com.galvovex.entity.DeptList;
import com.galvovex.entity.ReqDeptList;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科室列表
 */
public class OfficeListActivity extends BaseActivity implements AdapterView.OnItemClickListener,CallBack3{
	String orgCode;
	String category;
	String area;
	OfficeAdapter adapter;
	ListView mListView;
	EditText edit;
	/**
	 * The rows on screen and the list handed to the adapter. Positions from the adapter index into
	 * this list, not into list.
	 */
	List<DeptList> tempList;
	private String name;
	List<DeptList> list =new ArrayList<DeptList>();
	String url=URLManager.instance().getProtocolAddress("/org/gdgDeptList");//按区域和类别查询路径
	String url2=URLManager.instance().getProtocolAddress("/org/fromSymptom");//症情跳转路径
	OfficeDialog dialog;

	@Override
	protected void processLogic() {
		setContentView(R.layout.office_list_activity);
		initTitleLayout("科室列表");
		// A non-empty name switches the screen into symptom mode for its whole lifetime, because
		// the watcher only ever replaces it with non-blank text.
		name = getIntent().getStringExtra("name");
		tempList=new ArrayList<DeptList>();
		orgCode=getIntent().getStringExtra("orgCode");
		area=getIntent().getStringExtra("area");
		category=getIntent().getStringExtra("category");
		mListView=(ListView)findViewById(R.id.office_listview);
		edit=(EditText)findViewById(R.id.select);
		// The activity is passed as CallBack3, so the row buttons report back through callBack
		// with the row position as the tag.
		adapter=new OfficeAdapter(this,this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		// 为编辑框添加文本改变监听
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// In symptom mode any non-blank text becomes the new name and is sent to the
				// server, skipping the local filter. Blank text falls through and shows the full
				// list.
				if(name != null && !name.equals("")&& s != null && !s.toString().trim().equals("")){

					name = s.toString().trim();

					getServer();
					return;
				}
				if (s != null && !s.toString().trim().equals("")) {
					// 根据编辑框中的内容动态进行数据过滤
					tempList.clear();
					for (int i = 0; i < list.size(); i++) {
						// The match is a case-sensitive substring test against the trimmed text,
						// as is the blank check above.
						if(list.get(i).getName().contains(s.toString().trim())){
							tempList.add(list.get(i));
						}
					}
					// Jumps back to the first row so the top of the filtered results is visible.
					adapter.setList(tempList);
					mListView.setSelection(0);

				} else {
					// 当编辑框中内容为空时，显示所有科室
					tempList.clear();
					// Blank or null text restores every department from the last server result.
					tempList.addAll(list);
					adapter.setList(tempList);
				}
			}
		});
		if(name != null && !name.equals("")){
			getServer();
			// Setting the text fires afterTextChanged, which in this mode calls getServer again
			// with the same name.
			edit.setText(name);
		}else{
			getServer();
		}
	}
	private void getServer(){
		Map<String , String> parmas = new HashMap<String , String>();
		// Chooses the endpoint: url2 with only name when name is non-empty, otherwise url with
		// area and category.
		String geturl=url;
		if(name != null && !name.equals("")){
			parmas.put("name",name);
			geturl = url2;
		}else{
			parmas.put("area",area);
			parmas.put("category",category);
		}
		requestGetNoLoad(ReqDeptList.class,geturl,parmas,new ResultInterface() {
			@Override
			public void onSuccess(Object obj) {
				ReqDeptList req = (ReqDeptList) obj;
				// Replaces both lists with the new result without reapplying any text already in
				// the search box.
				list=req.getDeptList();
				tempList.clear();
				tempList.addAll(list);
				adapter.setList(tempList);
			}

			@Override
			public void onError(String result) {
				// On failure both lists are emptied so departments from an earlier request are not
				// left on screen.
				list = new ArrayList<DeptList>();
				tempList.clear();
				tempList.addAll(list);
				adapter.setList(tempList);
				FailureUtil.setFailMsg(result);
			}
		});
	}

	@Override
	public void onClick(View v) {}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(tempList.get(position).getIntro().trim().equals("")){
			return;
		}
	}

	@Override
	public void callBack(int id, int tag) {
		Intent pos;
		switch (id) {
		case R.id.office_item_btn1://医生列表
			pos=new Intent(this,DoctorListActivity.class);
			// Both deptCode and deptGuaCode get the same getOriCode value. The organisation code
			// comes from Common.orgCode, not the orgCode extra read in processLogic.
			pos.putExtra("deptCode",tempList.get(tag).getOriCode());
			pos.putExtra("deptName",tempList.get(tag).getName());
			pos.putExtra("type","type");
			pos.putExtra("orgCode",Common.orgCode);
			pos.putExtra("deptGuaCode",tempList.get(tag).getOriCode());
			startActivity(pos);
			break;
		case R.id.office_item_btn2://科室调查问卷
			// The survey screen receives only the department code.
			pos=new Intent(this,SurveyDeptActivity.class);
			pos.putExtra("deptCode",tempList.get(tag).getOriCode());
			startActivity(pos);
			break;
		
		default:
			break;
		}
		
	}
}
