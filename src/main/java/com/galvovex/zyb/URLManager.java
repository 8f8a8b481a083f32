/*
 * Maps endpoint keys to full request URLs through one shared instance. The private constructor
 * fills a production table by joining each relative path onto a host picked from the test-server
 * flag. getProtocolAddress then resolves a key against that table, a test table, or a list of keys
 * chosen for partial switching. Any lookup that yields null or an empty string falls back to the
 * production table, so a key known to neither table returns null. The flags and the key list are
 * plain fields with no locking, and the setters change what later lookups return.
 */
package com.galvovex.zyb;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class URLManager {
	/**
	 * Created lazily by instance() under a lock on the class, so one object serves every caller.
	 */
	private static URLManager mInstance;
	/**
	 * When true, getProtocolAddress reads mTestAddress for every key, and presetTestAddress reads
	 * it to pick the host.
	 */
	private boolean mIsSwitchToTestServer = false;
	/**
	 * Set to true by setPartlySwitchToTestServer and never cleared here; it is only consulted when
	 * the full switch is off.
	 */
	private boolean mIsPartlySwitchToTestServer = false;

	/**
	 * Table from key to absolute URL, filled by presetTestAddress; it is the final fallback for
	 * every lookup.
	 */
	private HashMap<String, String> mAddress;
	/**
	 * Starts empty; presetTestAddress replaces it with the very same object as mAddress only when
	 * the full switch is on at that moment.
	 */
	private HashMap<String, String> mTestAddress;
	/**
	 * Keys routed to mTestAddress in partial mode; being an ArrayList, it keeps duplicates and
	 * contains() scans it linearly.
	 */
	private List<String> mTestList;
	
	//上线Host
	private String productHost = System.getProperty("zyb.host", "http://wx.hospital.example/smctest/api");
	// 测试Host
	private String testHost = "http://wx.test-server.example/smctest/api";
	
	

	/**
	 * Order matters: both maps and the list must exist before presetTestAddress writes into them,
	 * and the flag is set first because presetTestAddress reads it to choose the host.
	 */
	private URLManager() {
		mAddress = new HashMap<String, String>();
		mTestAddress = new HashMap<String, String>();

		mTestList = new ArrayList<String>();

		// Because the flag is false here, the presetTestAddress call below builds every URL on
		// productHost.
		setSwitchToTestServer(false);
		
		presetTestAddress();
	}

	/*
	 * 预设接口地址
	 */
	private void presetTestAddress() {
		String destHost;
		// The host is fixed when the table is built; flipping the switch later does not rewrite
		// stored URLs.
		if (mIsSwitchToTestServer == false) {
			destHost = productHost;
		} else {
			destHost = testHost;
		}

		
		// Each key is the relative path and the value is destHost followed by that path, e.g. with
		// the default host /auth/login maps to productHost plus /auth/login.
		mAddress.put("/auth/login", destHost + "/auth/login");
		mAddress.put("/auth/regist", destHost + "/auth/regist");// 注册
		mAddress.put("/auth/verifyCode", destHost + "/auth/verifyCode");// 注册获取验证码
		mAddress.put("/auth/verifyCodeBypcode", destHost + "/auth/verifyCodeBypcode");// 注册获取验证码（有pid）
		mAddress.put("/area/firstArea", destHost + "/area/firstArea"); // 获取所有省份
		mAddress.put("/area/secondArea", destHost + "/area/secondArea"); // 获取下级区域
		mAddress.put("/auth/forget", destHost + "/auth/forget");
		// 首页
		mAddress.put("/org/my", destHost + "/org/my"); // 个人中心轮播图
		mAddress.put("/org/skin", destHost + "/org/skin"); // 首页医院皮肤
		mAddress.put("/org/follow", destHost + "/org/follow"); // 关注医院
		mAddress.put("/org/list", destHost + "/org/list"); // 首页医院列表
		// 上传病历
		mAddress.put("/emr/uploadList", destHost + "/emr/uploadList"); // 获取上传病历列表
		mAddress.put("/emr/uploadDetail", destHost + "/emr/uploadDetail"); // 获取上传病历详情
		mAddress.put("/emr/uploadParam", destHost + "/emr/uploadParam"); // 获取上传病历关系参数
		mAddress.put("/emr/upload", destHost + "/emr/upload"); // 上传病历
		mAddress.put("/emr/deleteUpload", destHost + "/emr/deleteUpload"); // 删除上传病历
		// 关注多个医生
		mAddress.put("/org/deptList", destHost + "/org/deptList"); // 获取科室
		mAddress.put("/org/outDoctorList", destHost + "/org/outDoctorList"); // 根据科室id或医生名字获取外院医生列表
		mAddress.put("/emp/follow", destHost + "/emp/follow"); // 关注医生
		mAddress.put("/emp/my", destHost + "/emp/my"); // 已关注的医生列表

		mAddress.put("/org/doctorSchedule", destHost + "/org/doctorSchedule"); //关注多个医生跳转～详情/预约挂号～排班列表

		/*挂号流程*/
		mAddress.put("/patient/add", destHost + "/patient/add"); // 添加就诊人
		mAddress.put("/patient/list", destHost + "/patient/list"); // 获取就诊人列表
		mAddress.put("/patient/bindCard", destHost + "/patient/bindCard"); // 绑定就诊卡
		mAddress.put("/patient/setDefault", destHost + "/patient/setDefault"); // 设置默认就诊人
		
		mAddress.put("/reg/add", destHost + "/reg/add"); // 挂号
		mAddress.put("/reg/list", destHost + "/reg/list"); // 我的预约
		mAddress.put("/reg/get", destHost + "/reg/get"); // 查询挂号详情
		mAddress.put("/reg/cancel", destHost + "/reg/cancel"); // 取消预约
		// This key was already stored above with the same value; HashMap.put replaces it, so the
		// table still holds one entry.
		mAddress.put("/emp/my", destHost + "/emp/my"); // 获取就诊过的医生列表

		mAddress.put("/auth/modifyPassword", destHost + "/auth/modifyPassword"); // 修改用户密码
		mAddress.put("/org/searchDoc", destHost + "/org/searchDoc"); // 关注多个医生搜索
		mAddress.put("/org/orgInfo", destHost + "/org/orgInfo"); // 切换医院设置皮肤信息
		/*查询*/
		mAddress.put("/org/traffic", destHost + "/org/traffic"); // 获取交通指南/医院简介的接口
		mAddress.put("/org/regMoreInfo", destHost + "/org/regMoreInfo"); // 获取更多服务接口
		mAddress.put("/reg/queueSearch", destHost + "/reg/queueSearch"); // 快速门诊查询接口
		mAddress.put("/auth/logout", destHost + "/auth/logout"); // 退出登录
		mAddress.put("/version/check", destHost + "/version/check"); // 版本更新接口

		mAddress.put("/patient/delete", destHost + "/patient/delete"); // 解绑就诊人
		mAddress.put("/org/deptIntro", destHost + "/org/deptIntro"); // 科室简介介绍
		mAddress.put("/org/docIntro", destHost + "/org/docIntro"); // 获取外院医生简介
		mAddress.put("/org/healthList", destHost + "/org/healthList"); // 健康视窗列表
		mAddress.put("/org/healthInfo", destHost + "/org/healthInfo"); // 健康视窗描述
		mAddress.put("/report/getLISReport", destHost + "/report/getLISReport"); // 获取报告列表
		mAddress.put("/report/getLISReportResult", destHost + "/report/getLISReportResult"); // 获取报告详情数据

		mAddress.put("/patient/getPatientTypeInfo", destHost + "/patient/getPatientTypeInfo"); // 获取当前就诊人档案类型
		mAddress.put("/reg/stopReg", destHost + "/reg/stopReg"); // idoc查询停止挂号接口

		mAddress.put("/survey/new", destHost + "/survey/new"); //问卷调查列表接口
		mAddress.put("/survey/test", destHost + "/survey/test"); //问卷调查详情接口
		mAddress.put("/survey/save", destHost + "/survey/save"); //问卷调查提交接口
		mAddress.put("/org/regRule", destHost + "/org/regRule"); //获取挂号须知详情内容接口
		mAddress.put("/org/regNotice", destHost + "/org/regNotice"); //挂号提示接口
		mAddress.put("/org/moreModule", destHost + "/org/moreModule"); //首页剩余模块接口
		
		mAddress.put("/pay/createRegPayOrder", destHost + "/pay/createRegPayOrder"); //微信支付宝挂号入口
		mAddress.put("/pay/createPayOrder", destHost + "/pay/createPayOrder"); //单个缴费入口
		mAddress.put("/pay/singlePay", destHost + "/pay/singlePay"); //微信支付宝单个入口
		mAddress.put("/pay/createCardNumByPid", destHost + "/pay/createCardNumByPid"); //根据患者身份证号查询虚拟就诊卡号
		
		// Unlike the other entries, this value ignores destHost and comes whole from the
		// zyb.webUnionPay system property, or from its default when the property is unset.
		mAddress.put("webUnionPay", System.getProperty("zyb.webUnionPay", "http://203.0.113.10:8082/MedicarePay/Pay/")); //银联支付
		
		mAddress.put("/reg/getRegisterInfo", destHost + "/reg/getRegisterInfo"); //查询挂号时间前查询接口
		
		mAddress.put("/pay/unipaySdkPay", destHost + "/pay/unipaySdkPay");//银联支付
		mAddress.put("/pay/alipayPay", destHost + "/pay/alipayPay");//支付宝支付	
		mAddress.put("/pay/tenPay", destHost + "/pay/tenPay");//微信支付	
		mAddress.put("/pay/getPayResult", destHost + "/pay/getPayResult");//支付结果查询
		mAddress.put("/pay/getPayDetail", destHost + "/pay/getPayDetail");//查询付款明细
		mAddress.put("/pay/getVisitList", destHost + "/pay/getVisitList");//获取就诊卡分类
		mAddress.put("/pay/getPayDetailInfo", destHost + "/pay/getPayDetailInfo");//查询付款明细
		mAddress.put("/pay/regRefund", destHost + "/pay/regRefund");//挂号退款申请
		
		mAddress.put("/pay/getPayRecordList", destHost + "/pay/getPayRecordList");//退款记录接口

		mAddress.put("/survey/deptEvalutionList", destHost + "/survey/deptEvalutionList");//获取待评价科室列表
		mAddress.put("/survey/doctorEvalutionList", destHost + "/survey/doctorEvalutionList");//获取待评价医生列表

		mAddress.put("/survey/evalDept", destHost + "/survey/evalDept");//科室评价接口
		mAddress.put("/survey/evalDoctor", destHost + "/survey/evalDoctor");//医生评价接口
		
		mAddress.put("/symptom/getPosition", destHost + "/symptom/getPosition");//查找部位
		mAddress.put("/symptom/getSymptoms", destHost + "/symptom/getSymptoms");//查找症状
		mAddress.put("/symptom/getSicknessList", destHost + "/symptom/getSicknessList");//症状疾病列表查询
		mAddress.put("/symptom/getSickness", destHost + "/symptom/getSickness");//症状疾病信息

		mAddress.put("/org/gdgDeptParentList", destHost + "/org/gdgDeptParentList");//科室父级	
		mAddress.put("/org/gdgDeptList", destHost + "/org/gdgDeptList");//科室列表
		
		mAddress.put("/inPatient/getMargin", destHost + "/inPatient/getMargin");//获取住院保证金详情	
		mAddress.put("/inPatient/payMargin", destHost + "/inPatient/payMargin");//住院保证金支付宝支付	
		mAddress.put("/pay/createMarginPayOrder", destHost + "/pay/createMarginPayOrder");//住院保证金微信支付
		
		mAddress.put("/inPatient/getForegiftInfo", destHost + "/inPatient/getForegiftInfo");//查询住院患者保证金
		mAddress.put("/inPatient/oneDayDetail", destHost + "/inPatient/oneDayDetail");//查询住院病人某一天详情
		mAddress.put("/inPatient/outPatientOrder", destHost + "/inPatient/outPatientOrder");//出院准办结果
		mAddress.put("/inPatient/getProvince", destHost + "/inPatient/getProvince");//查询省
		mAddress.put("/inPatient/getCitys", destHost + "/inPatient/getCitys");//查询市
		mAddress.put("/inPatient/getAreas", destHost + "/inPatient/getAreas");//查询区
		mAddress.put("/inPatient/getPatientInfo", destHost + "/inPatient/getPatientInfo");//获取住院患者信息
	
		mAddress.put("/pay/getPayList", destHost + "/pay/getPayList");//待缴费列表	
		
		
		// This key has no module segment; the stored URL is the host plus the same path.
		mAddress.put("/pushList", destHost + "/pushList");//推送记录列表
		// Key and path differ here: callers must pass /api/push/pushDetail, while the stored URL
		// ends in /push/pushDetail.
		mAddress.put("/api/push/pushDetail", destHost + "/push/pushDetail");//推送记录详情
		
		mAddress.put("/org/fromSymptom", destHost + "/org/fromSymptom");//来源症状下拉选择接口
		
		mAddress.put("/org/faqList", destHost + "/org/faqList");//常见问题列表
		mAddress.put("/org/payNotice", destHost + "/org/payNotice");//经典三问
		mAddress.put("/org/marginNotice", destHost + "/org/marginNotice");//住院保证金须知内容
		
		mAddress.put("/inPatient/saveRegisterInfo", destHost + "/inPatient/saveRegisterInfo");//住院患者登陆注册	
		mAddress.put("/patient/changePatientId", destHost + "/patient/changePatientId");//修改默认就诊人	
		mAddress.put("/pay/getPayListHasPay", destHost + "/pay/getPayListHasPay");//已缴费列表
		mAddress.put("/org/checkVersion", destHost + "/org/checkVersion");//检查版本	
		mAddress.put("/crash/logCrash", destHost + "/crash/logCrash");//上报崩溃日志
		
		//医保接口
		mAddress.put("/pay/getBandingCard", destHost + "/pay/getBandingCard");//查询已绑医保卡列表
		mAddress.put("/pay/unBandingCard", destHost + "/pay/unBandingCard");//解除绑定医保卡
		
		mAddress.put("/org/shareAppUrl", destHost + "/org/shareAppUrl");//获取App.apk下载地址
		
		mAddress.put("/patient/get", destHost + "/patient/get");//获取就诊人详情
		mAddress.put("/patient/verify-patient", destHost + "/patient/verify-patient");//身份证号添加就诊人时先检测是否已添加该就诊人接口
		mAddress.put("/patient/get-patient-medicare-info", destHost + "/patient/get-patient-medicare-info");//获取就诊人医保信息
		mAddress.put("/patient/update", destHost + "/patient/update");//更新就诊人信息
		
		mAddress.put("/tecsun-medicare/get-medicare-info", destHost + "/tecsun-medicare/get-medicare-info");//获取用户医保信息
		mAddress.put("/tecsun-medicare/bind-card", destHost + "/tecsun-medicare/bind-card");//绑定就诊人医保卡
		mAddress.put("/tecsun-medicare/unbind-card", destHost + "/tecsun-medicare/unbind-card");//解绑就诊人医保卡
		mAddress.put("/tecsun-medicare/query-balance", destHost + "/tecsun-medicare/query-balance");//查询医保卡余额
		mAddress.put("/tecsun-medicare/modify-password", destHost + "/tecsun-medicare/modify-password");//医保卡密码设置/修改
		
		mAddress.put("/pay/medicare-pay", destHost + "/pay/medicare-pay");//医保支付
		
		mAddress.put("/notice-info/registerPreCheck", destHost + "/notice-info/registerPreCheck");//获取挂号检查结果
		mAddress.put("/notice-info/appRegisterChecking", destHost + "/notice-info/appRegisterChecking");//挂号预约检查
		
		mAddress.put("/selfreport/report-slip-list", destHost + "/selfreport/report-slip-list");//查询报告单列表
		mAddress.put("/pay/getPreOrderList", destHost + "/pay/getPreOrderList");//免挂号缴费提示
		mAddress.put("/report/getReportNotice", destHost + "/report/getReportNotice");//查询报告单提示
		
		mAddress.put("/inPatient/getInPatientList", destHost + "/inPatient/getInPatientList");//查询住院病人信息
		mAddress.put("/inPatient/getInPatientNotice", destHost + "/inPatient/getInPatientNotice");//通过住院病人ID,住院号查询住院病人保证金的提示
		mAddress.put("/inPatient/getOutPatientNotice", destHost + "/inPatient/getOutPatientNotice");//查询住院病人出院办理
		
		mAddress.put("/notice-info/getOutDa", destHost + "/notice-info/getOutDa");//查询住院病人出院归档
		mAddress.put("/notice-info/getWaitNo", destHost + "/notice-info/getWaitNo");//查询当前排队号物理排队号
		mAddress.put("/notice-info/checkReserveMobile", destHost + "/notice-info/checkReserveMobile");//查询当前病人是否可以修改预留手机号
		mAddress.put("/notice-info/getVerifyCode", destHost + "/notice-info/getVerifyCode");//根据病人ID和新手机号获取验证码
		mAddress.put("/notice-info/applyOrResetServicePwd", destHost + "/notice-info/applyOrResetServicePwd");//申请或修改服务密码
		mAddress.put("/report/modifyServicePwd", destHost + "/report/modifyServicePwd");//修改报告单服务密码
		
		mAddress.put("/push/getInformation", destHost + "/push/getInformation");//获取咨询列表
		mAddress.put("/emp/getFollowCount", destHost + "/emp/getFollowCount");//获取当前患者关注的医生数量
		mAddress.put("/emp/isFollow", destHost + "/emp/isFollow");//查询是否已关注医生
		mAddress.put("/org/getGdgDeptByName", destHost + "/org/getGdgDeptByName");//通过科室名称获取科室相关信息
		mAddress.put("/notice-info/getDepartMentCodeAndRelativeName", destHost + "/notice-info/getDepartMentCodeAndRelativeName");//获取该机构下所有科室信息（带模糊搜索）
		mAddress.put("/notice-info/getDepartmentIntroduction", destHost + "/notice-info/getDepartmentIntroduction");//通过条件获取某个科室的简介与学科特色
		mAddress.put("/org/sonDeptDoctorList", destHost + "/org/sonDeptDoctorList");//获取父科室下所有医生列表
		mAddress.put("/emp/getDoctorInfo", destHost + "/emp/getDoctorInfo");//获取医生详细信息
		mAddress.put("/org/getRecentRegDate", destHost + "/org/getRecentRegDate");//获取排班日期
		
		mAddress.put("/survey/evalDeptAndDoctor", destHost + "/survey/evalDeptAndDoctor");//评价科室与医生提交接口
		
		mAddress.put("/org/getCheckeRecord", destHost + "/org/getCheckeRecord");//检验单验证
		mAddress.put("/org/saveCheckeRecord", destHost + "/org/saveCheckeRecord");//保存检验单验证
		mAddress.put("/tecsun-medicare/real-name-identify", destHost + "/tecsun-medicare/real-name-identify");//医保卡真实姓名实名认证接口
		mAddress.put("/tecsun-medicare/getMsg", destHost + "/tecsun-medicare/getMsg");//获取发送手机验证码消息
		mAddress.put("/notice-info/getPatientDetail", destHost + "/notice-info/getPatientDetail");//获取就诊人详情
		mAddress.put("/notice-info/modifyPatientDetail", destHost + "/notice-info/modifyPatientDetail");//修改patientid
		mAddress.put("/notice-info/getPreRegisterInfo", destHost + "/notice-info/getPreRegisterInfo");//获取预算条件
		mAddress.put("/notice-info/identifyConfig", destHost + "/notice-info/identifyConfig");//免实名认证认证配置
		mAddress.put("/notice-info/selectHosNoticeList", destHost + "/notice-info/selectHosNoticeList");//获取公告List
		mAddress.put("/notice-info/getPatientQrcode", destHost + "/notice-info/getPatientQrcode");//获取就诊人二维码
		mAddress.put("/notice-info/getAreaByType", destHost + "/notice-info/getAreaByType");//获取地区
		
		mAddress.put("/release-notification/setNotice", destHost + "/release-notification/setNotice");//设置通知
		mAddress.put("/release-notification/cancelNotice", destHost + "/release-notification/cancelNotice");//取消通知
		mAddress.put("/release-notification/getNoticeStatus", destHost + "/release-notification/getNoticeStatus");//获取通知信息
		mAddress.put("/release-notification/getReleaseDoctorList", destHost + "/release-notification/getReleaseDoctorList");//获取放号医生列表
		mAddress.put("/release-notification/functionIntroduction", destHost + "/release-notification/functionIntroduction");//功能介绍
		mAddress.put("/notice-info/getCopyrightAnnouncement", destHost + "/notice-info/getCopyrightAnnouncement");//获取版权声明
		mAddress.put("/notice-info/contactUs", destHost + "/notice-info/contactUs");//联系我们
		mAddress.put("/notice-info/getRegex", destHost + "/notice-info/getRegex");//获取字段验证正则表达式
		
		mAddress.put("/whatsnew/content", destHost + "/whatsnew/content");//更新说明
		mAddress.put("/notice-info/treatmentGuide", destHost + "/notice-info/treatmentGuide");//诊疗指南
		mAddress.put("/notice-info/searchStopRegDocByName", destHost + "/notice-info/searchStopRegDocByName");//根据姓名查询停诊信息
		
		// The map is aliased rather than copied, so a later change to either map shows through
		// both names.
		if (mIsSwitchToTestServer) {
			mTestAddress = mAddress;
		}
	}

	/**
	 * The null check and the creation happen inside the same synchronized block, so concurrent
	 * first calls build only one instance.
	 */
	public static URLManager instance() {
		synchronized (URLManager.class) {
			if (mInstance == null) {
				mInstance = new URLManager();
			}

			return mInstance;
		}
	}

	/*
	 * 如果测试服务器提供了相应的接口，就返回测试地址，否则返回线上地址
	 */
	public String getProtocolAddress(String key) {
		// There are three routes. With the full switch on, the key is read from mTestAddress. With
		// only partial mode on, mTestAddress is read just for keys in mTestList, and other keys
		// get null. With neither on, mAddress is read. Example: in partial mode with list
		// [/reg/add] and an empty mTestAddress, /reg/add gets null from the test map, and the
		// fallback below then returns its production URL.
		String destination = null;

		if (isSwitchedToTestServer()) {
			destination = mTestAddress.get(key);
		}
		else {
			// Partial mode is consulted only when the full switch is off, so the full switch wins
			// when both are set.
			if (isPartlySwitchedToTestServer()) {
				if (mTestList.contains(key)) {
					destination = mTestAddress.get(key);
				}
				else {
					// This null is not final; the fallback below turns it into the production URL
					// when mAddress has the key.
					destination = null;
				}
			}
			else {
				destination = mAddress.get(key);
			}
		}

		// TextUtils.isEmpty treats null and the empty string alike, so a missing or blank test
		// entry is replaced by the production entry. A key absent from both tables returns null.
		if (TextUtils.isEmpty(destination) == true) {
			destination = mAddress.get(key);
		}

		return destination;
	}

	public boolean isPartlySwitchedToTestServer() {
		return mIsPartlySwitchToTestServer;
	}

	/**
	 * Each vararg is appended to mTestList, repeats included, and earlier entries are kept, so the
	 * list only grows. Calling with no arguments still turns partial mode on with whatever list
	 * already exists.
	 */
	public void setPartlySwitchToTestServer(String... s) {
		mIsPartlySwitchToTestServer = true;

		for (int i = 0; i < s.length; i++) {
			mTestList.add(s[i]);
		}
	}

	public boolean isSwitchedToTestServer() {
		return mIsSwitchToTestServer;
	}

	/**
	 * Only the flag changes: URLs already built stay on the host chosen at construction, and
	 * mTestAddress is not refilled.
	 */
	public void setSwitchToTestServer(boolean isSwitchedToTestServer) {
		mIsSwitchToTestServer = isSwitchedToTestServer;
	}
}
