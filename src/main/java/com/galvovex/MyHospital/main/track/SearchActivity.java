/*
 * Lets the user pick an entry from a local table chosen by the intent's "flag" extra: a
 * nationality, ethnicity or profession, or a district picked one grade at a time. Each grade's
 * list is loaded through AddressDao on a background task and cached in cacheMap. The entry picked
 * at each grade goes into selectCacheMap, and both maps are keyed "cache-" plus the grade number.
 * Typing filters the list cached for the current grade, a tap either finishes with the choice or
 * moves down a grade, and the back button or key moves up one grade. The result intent carries a
 * picked entry under "item" and, for districts, the joined names under "name".
 */
package com.galvovex.MyHospital.main.track;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.MyHospital.adapter.SelectListViewAdapter;
import com.galvovex.utils.AddressDao;
import com.galvovex.utils.EnteryBena;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
	private SelectListViewAdapter popListViewAdapter;
	private EnteryBena item;
	private AddressDao dao;
	private ListView jiansuo_listview;
	/**
	 * Reused buffer for filtered rows; the text watcher refills it and hands it to the adapter,
	 * and onClickName reads from it when it is not empty.
	 */
	private List<EnteryBena> mList = new ArrayList<EnteryBena>();
	/**
	 * The list loaded for grade N is stored under "cache-N", so returning to a grade reuses it
	 * instead of querying again.
	 */
	private Map<String, List<EnteryBena>> cacheMap = new HashMap<String, List<EnteryBena>>();
	/**
	 * Holds the entry picked at grade N under "cache-N"; that entry's district ID is the parent
	 * used to load grade N + 1.
	 */
	private Map<String, EnteryBena> selectCacheMap = new HashMap<String, EnteryBena>();
	private String curCity = "";// 拼接当前选择的地址内容
	private EditText et_jiansuo;
	private TextView head_title;
	private TextView et_tishi;
	private String titleName;
	/**
	 * Number of grades to pass through, read from the "curGrade" extra; it is 0 when the extra is
	 * absent.
	 */
	private int totGrade;
	private String tbName;
	private String tbNum;
	/**
	 * One-based grade currently shown; the click handler raises it before handling a tap, so
	 * during that handling the tapped grade is curGrade - 1.
	 */
	private int curGrade = 1;
	private String lastName;
	private String standardNo = "";
	private App app;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			backLeave();
			break;
		}

	}

	//返回按钮触发
	private void backLeave(){
		// Example: at grade 3 this drops to 2, the title becomes the grade 1 pick's name, and
		// grade 2's list is reloaded from the cache or the table. Reaching 0 means the user backed
		// out of the first grade, so the screen closes.
		curGrade--;
		if (curGrade == 0) {
			finashCurActivity();
			return;
		}
		
		EnteryBena enteryBena = selectCacheMap.get("cache-" + (curGrade - 1));
		if (enteryBena != null) {
			lastName = enteryBena.getDistrictName();
		} else {
			head_title.setText(titleName);
		}

		// Going back to grade 1 drops every cached list and pick when titleName is present, so the
		// top list is queried again.
		switch (curGrade) {
		case 1:
			if (titleName != null) {
				head_title.setText(titleName);
				selectCacheMap.clear();
				cacheMap.clear();
			}
			break;
		case 2:
		case 3:
			if (titleName != null)
				head_title.setText(lastName);
			break;
		default:
			break;
		}

		// Clears the breadcrumb text; filterSelectData rebuilds it from the picks on the next
		// district tap.
		curCity = "";
		et_tishi.setText(curCity);
        loadData(tbName, curGrade);
	}

	@Override
	protected void processLogic() {
		app = ((App)getApplication());
		// Must run before initTitleLayout so that titleName is already set.
		String flag = getIntentMethod();
		setContentView(R.layout.activity_search);
		// 公用标题
		initTitleLayout(titleName);

		dao = new AddressDao(this);
		initViews();
		// Sets tbName, which must be known before loadData passes it to the query and the adapter.
		matchExtra(flag);
		loadData(tbName, 1);
		initOnItemClick();
		initTextWatcher();
	}

	private String getIntentMethod() {
		Intent intent = getIntent();
		titleName = intent.getStringExtra("title");
		String flag = intent.getStringExtra("flag");
		totGrade = intent.getIntExtra("curGrade", 0);
		return flag;
	}

	private void matchExtra(String flag) {
		// The four address flags share the district table with tbNum "-1"; any other flag leaves
		// tbName unset, so no branch in the watcher or click handler matches.
		if ("guoji".equals(flag)) {
			tbName = "tbNationality";
			tbNum = flag;
		} else if ("minzu".equals(flag)) {
			tbName = "tbRace";
			tbNum = flag;
		} else if ("brith".equals(flag) || "jiguan".equals(flag) || "cur_address".equals(flag) || "hukou".equals(flag)) {
			tbName = "tbDistrict";
			tbNum = "-1";
		} else if ("zhiye".equals(flag)) {
			tbName = "tbProfession";
			tbNum = flag;
		}
	}

	private void initViews() {
		// 头部的返回布局
		RelativeLayout backIv = (RelativeLayout) findViewById(R.id.head_back);
		backIv.setOnClickListener(this);

		et_jiansuo = (EditText) findViewById(R.id.et_jiansuo);
		et_tishi = (TextView) findViewById(R.id.et_tishi);
		jiansuo_listview = (ListView) findViewById(R.id.jiansuo_listview);
		head_title = (TextView) findViewById(R.id.head_title);
		popListViewAdapter = new SelectListViewAdapter(this);
		jiansuo_listview.setAdapter(popListViewAdapter);
	}

	private void initTextWatcher() {
		et_jiansuo.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The input is upper-cased and then matched with case-sensitive contains; an empty
				// input keeps every row.
				String s1 = et_jiansuo.getText().toString().toUpperCase();
				mList.clear();
				// Filters only the list cached for the current grade; until that grade's load
				// completes there is nothing to filter, so the shown list becomes empty.
				List<EnteryBena> selectMList = cacheMap.get("cache-" + curGrade);
				if (selectMList == null) {
					selectMList = new ArrayList<EnteryBena>();
				}
				for (int i = 0; i < selectMList.size(); i++) {
					EnteryBena adata = selectMList.get(i);
					if ("tbNationality".equals(tbName)) {
						String description = adata.getDescription();

						if (s1.equals("") || description.contains(s1)) {
							mList.add(adata);
						}
					} else if ("tbRace".equals(tbName)) {
						String description = adata.getDescription();
						if (s1.equals("") || description.contains(s1)) {
							mList.add(adata);
						}
					} else if ("tbDistrict".equals(tbName)) {
						String districtName = adata.getDistrictName();
						String spellCode = adata.getSpellCode();
						// Districts match on either the name or the spell code; the other tables
						// match on the description only.
						if (s1.equals("") || districtName.contains(s1) || spellCode.contains(s1)) {
							mList.add(adata);
						}
					} else if ("tbProfession".equals(tbName)) {
						String description = adata.getDescription();
						if (s1.equals("") || description.contains(s1)) {
							mList.add(adata);
						}
					}
				}
				popListViewAdapter.setList(mList, tbName);
			}
		});
	}

	private void initOnItemClick() {
		jiansuo_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				curGrade++;
				
				// Reads from the adapter's current list, so the position maps to the right entry
				// whether or not a filter is applied.
				EnteryBena b = (EnteryBena) popListViewAdapter.getList().get(position);
				if ("tbNationality".equals(tbName)) {
					onClickName(position);
					selectCacheMap.put("cache-" + (curGrade - 1), b);
					finashCurActivity();
				} else if ("tbRace".equals(tbName)) {
					onClickName(position);
					selectCacheMap.put("cache-" + (curGrade - 1), b);
					finashCurActivity();
				} else if ("tbDistrict".equals(tbName)) {
					// Districts move down a grade instead of finishing; filterSelectData finishes
					// once the last grade has been picked.
					filterSelectData(b);
				} else if ("tbProfession".equals(tbName)) {
					onClickName(position);
					selectCacheMap.put("cache-" + (curGrade - 1), b);
					finashCurActivity();
				}
			}
		});
	}

	/**
	 * Takes the tapped row's description from the filtered list when it holds rows. Otherwise it
	 * reads the list cached for grade curGrade - 1, which is the tapped grade because the click
	 * handler has already raised curGrade. The filter buffer is cleared afterwards.
	 */
	private String onClickName(int position) {
		String selectName;
		if (mList.size() > 0) {
			selectName = mList.get(position).getDescription();
			mList.clear();
		} else {
			selectName = cacheMap.get("cache-" + (curGrade - 1)).get(position).getDescription();
		}
		return selectName;
	}

	/**
	 * The cache key uses the field curGrade, while the parameter picks the parent: grade 1 queries
	 * with parent "-1", and grade N queries with the district ID picked at grade N - 1. Every
	 * caller passes a value equal to the field.
	 */
	private void loadData(String tableName, int curGrade) {
		List<EnteryBena> selectList = cacheMap.get("cache-" + this.curGrade);
		if (selectList == null) {
			String parentID = "";
			if (curGrade == 1) {
				parentID = "-1";
			} else {
				EnteryBena enteryBena = selectCacheMap.get("cache-" + (curGrade - 1));
				parentID = "" + enteryBena.getDistrictID();
			}
			// Runs only on a cache miss; the task stores its result in cacheMap when it completes.
			new SelectBarAsyncTask().execute(tableName, parentID);
		} else {
			popListViewAdapter.setList(selectList, tableName);
		}
	}

	public class SelectBarAsyncTask extends AsyncTask<Object, Void, List<EnteryBena>> {
		/**
		 * Captures the grade at creation, so a result that arrives after the user has moved to
		 * another grade is dropped in onPostExecute.
		 */
		private final int taskGrade = curGrade;

		@Override
		protected List<EnteryBena> doInBackground(Object... arg0) {
			return dao.getAddress("" + arg0[0], "" + arg0[1]);
		}

		@Override
		protected void onPostExecute(List<EnteryBena> result) {
			super.onPostExecute(result);
			if (taskGrade != curGrade) {
				return;
			}
			// An empty list means the picked district has no children, so the grade is advanced
			// and the screen finishes. For totGrade 2, 3 and 4 each listed jump lands on totGrade
			// + 1. Example: with totGrade 4 and an empty grade 2, curGrade becomes 5, so totGrade
			// == curGrade - 1 holds in finashCurActivity and the picked names are joined.
			if (result.size() == 0) {
				switch (totGrade) {
				case 1:
					if (curGrade == 2) {
						curGrade = curGrade + 2;
					} else if (curGrade == 3) {
						curGrade = curGrade + 1;
					}
					break;
				case 2:
					if (curGrade == 2) {
						curGrade = curGrade + 1;
					}
					break;
				case 3:
					if (curGrade == 2) {
						curGrade = curGrade + 2;
					} else if (curGrade == 3) {
						curGrade = curGrade + 1;
					}
					break;
				case 4:
					if (curGrade == 2) {
						curGrade = curGrade + 3;
					} else if (curGrade == 3) {
						curGrade = curGrade + 2;
					} else if (curGrade == 4) {
						curGrade = curGrade + 1;
					}
					break;
				default:
					break;
				}
				finashCurActivity();
			}
			// Stored under curGrade after any advance above.
			cacheMap.put("cache-" + curGrade, result);
			popListViewAdapter.setList(result, tbName);
		}
	}

	/**
	 * Joins district names from grade 1 to totGrade only when every grade has been passed
	 * (totGrade == curGrade - 1) and the table is the district table; the loop stops at the first
	 * grade with no pick. The "item" extra is the last value read into item, and the result code
	 * is 0.
	 */
	private void finashCurActivity() {
		Intent intent = new Intent();
		String selectName = "";
		for (int i = 1; i <= totGrade; i++) {
			item = selectCacheMap.get("cache-" + i);
			if (item != null) {
				if (totGrade == curGrade - 1) {
					if (tbName == "tbDistrict") {
						String districtName = item.getDistrictName();
						selectName += districtName + " ";
					}
				} else {
					break;
				}
			} else {
				break;
			}
		}
		intent.putExtra("item", item);
		intent.putExtra("name", selectName);
		setResult(0, intent);
		finish();
	}

	/**
	 * curGrade has already been raised, so the tapped district is stored as the pick for grade
	 * curGrade - 1.
	 */
	private void filterSelectData(EnteryBena b) {
		b.getDistrictID();
		String districtName = b.getDistrictName();
		head_title.setText(districtName);
		EnteryBena enteryBena = selectCacheMap.get("cache-" + (curGrade - 1));
		selectCacheMap.put("cache-" + (curGrade - 1), b);
		// If a different district replaces an earlier choice at this grade, the selections and lists
		// cached for the deeper grades are discarded.
		if (enteryBena != null) {
			if (enteryBena.getDistrictID() != b.getDistrictID()) {
				int totalSize = curGrade;
				for (int i = totalSize; i <= totGrade; i++) {
					selectCacheMap.remove("cache-" + i);
					cacheMap.remove("cache-" + i);
				}
			}
		}
		// Expects the picks to sit under consecutive keys starting at "cache-1"; a name already in
		// curCity is not appended again.
		for (int i = 1; i <= selectCacheMap.size(); i++) {
			EnteryBena bena = selectCacheMap.get("cache-" + i);
			String name = bena.getDistrictName();
			if (!curCity.contains(name)) {
				curCity += name + " ";
			}
		}
		
		standardNo = b.getStandardNo();
		// Applies only to four-grade selection: a non-empty standard number and the breadcrumb are
		// stored on App, and otherwise both are cleared there.
		if (!"".equals(standardNo) && totGrade ==4) {
			app.setNewCurrentAddressStandardNo(standardNo);
			app.setNewCurrentAddressStandardNoName(curCity);
		} else if(totGrade ==4){
			app.setNewCurrentAddressStandardNo("");
			app.setNewCurrentAddressStandardNoName("");
		}
		
		et_tishi.setText(curCity);
		// After the last grade has been picked the screen finishes; loadData below still runs.
		if (totGrade == curGrade - 1) {
			finashCurActivity();
		}
        loadData(tbName,curGrade);
		
	}
	
	// 重写物理键返回方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key moves up one grade like the title back button; only the first event of a
		// held key is handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			backLeave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
