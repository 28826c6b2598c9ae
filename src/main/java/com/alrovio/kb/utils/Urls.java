/*
 * Holds the HTTP endpoint addresses the app calls, as public static final String constants grouped
 * by feature. Most values append a path to one of two base strings, url or ebao, so editing a base
 * moves every field built from it, while a few fields spell out a host in full and stay put. Each
 * value is a compile-time constant expression, so the compiler copies it into every class that
 * reads it, and a changed base only takes effect once those classes are recompiled too. Fields
 * ending in '=', '?', '/' or a '#/…/' route are prefixes that callers complete by appending a
 * value, query string or path segment, and two fields hold plain identifiers rather than
 * addresses.
 */
package com.alrovio.kb.utils;

/**
 * Serves only as a namespace, with no methods and no instance state, so every constant is read as
 * Urls.name without creating an instance.
 */
public class Urls {
	/**
	 * Base for most fields below. Initializers that use it by its simple name must stay textually
	 * after it, because Java rejects such forward references. If it changes, compare_pros1 becomes
	 * the new base followed by /api/kuai/compare_pros, and every other url-derived field follows
	 * the same way.
	 */
	public static final String url = "https://www.insure-app.example";
	/**
	 * Second base, used only by fields concatenated with ebao, such as policy_search, image,
	 * product, hots, buyer, project and lastest. Editing url does not touch them.
	 */
	public static final String ebao = "https://api.insure-app.example/rest";
	public static final String compare_pros1 = url + "/api/kuai/compare_pros";
//	seclectSupplierActivity   规划书下层供应商
	public static final String getProduct_supplier = url+"/service/base/app/companycustomizedproduct/getProduct/supplier";
//	makeplanActivity  规划书供应商
	public static final String supplier = url+"/service/base/app/companycustomizedproduct/supplier";
//	生成的保险go
	public static final String app_tel = url+ "/service/base/app/exhibition/app/exhibition/tel";
	/**
	 * app_tel and bank_order repeat app_exhibition's path as literals instead of building on that
	 * field, so editing app_exhibition leaves both unchanged.
	 */
	public static final String bank_order = url+ "/service/base/app/exhibition/app/exhibition/bank/order";
	/**
	 * getProduct_supplier above equals this path plus /supplier, but it is its own literal, so
	 * each must be edited separately.
	 */
	public static final String getProduct = url+  "/service/base/app/companycustomizedproduct/getProduct";//查看客户清单
	public static final String money_exhibition = url+ "/service/base/app/exhibition/app/money/exhibition"; 
	public static final String comapny = url+ "/service/base/app/exhibition/app/comapny";// 产品 -- 公司
	public static final String app_exhibition = url+ "/service/base/app/exhibition/app/exhibition";
	//系统消息
	public static final String list ="https://www.insure-app.example/service/third/push/message/list";
	public static final String remove ="https://www.insure-app.example/service/third/push/message/remove";
	public static final String status ="https://www.insure-app.example/service/third/push/message/update/read/status";
	//个人中心
	public static final String cash_banks = url + "/service/third/cash/banks";
	public static final String addCashItem = url + "/service/third/cashItem/addCashItem";
	public static final String toCashView = url + "/service/third/cash/toCashView";
	public static final String addCash = url + "/service/third/cash/addCash";
	public static final String bankAccount_addBankAccount = url + "/service/third/bankAccount/addBankAccount";//添加银行账户

	public static final String addTransferAccount = url + "/service/third/transfer/addTransferAccount";
	public static final String allHistoryByNameOrPhone = url + "/service/third/transfer/allHistoryByNameOrPhone";//历史转账人
	public static final String addTransferItemAccount = url + "/service/third/transfer/addTransferItemAccount";
	public static final String history = url + "/service/third/transfer/history";//转出记录
	public static final String getCheckCode = url + "/service/third/cashItem/getCheckCode";
	public static final String xyb_top = url + "/service/third/index/top";
	public static final String hasPassword = url + "/service/third/index/hasPassword";         //查询是否设置密码
	public static final String index_history = url + "/service/third/index/history";
	public static final String setPassword2 = url + "/service/third/index/setPassword2";          //修改/忘记密码
	public static final String setPassword = url + "/service/third/index/setPassword";

	//团队
	public static final String policy_ret = url + "/api/kuai/policy_ret";
	/**
	 * Team endpoints share the /kb/v1/my/team prefix on url. team_breed adds an extra /team
	 * segment after breed, so its path is longer than the pattern of its neighbours.
	 */
	public static final String premiumAll = url + "/kb/v1/my/team/premiumAll";//查询
	public static final String team_human =  url + "/kb/v1/my/team/human";//查询成员
	public static final String team_applicant =  url + "/kb/v1/my/team/applicant";//查询chenalv 
	public static final String team_insured = url + "/kb/v1/my/team/insured";//我的投保
	public static final String team_remark =  url + "/kb/v1/my/team/remark";//增加筛选
	public static final String team_breed = url + "/kb/v1/my/team/breed/team";//我的养成
	public static final String team_page = url + "/kb/v1/my/team/home/page";//首页
	public static final String policy_info = url + "/kb/v1/my/team/policy/info";//保单详情

//	 车
	public static final String findPolicyEnd = url + "/kb/car/AppPolicyOrder/findPolicyEnd";          //查询即将到期保单
	public static final String findInsuranceEnd = url + "/kb/car/AppPolicyOrder/findInsuranceEnd";          //查询即将到期保单
	public static final String findAll = url + "/kb/car/AppPolicyOrder/findAll";             //获取所有已投保保单
	public static final String findByCarcode = url + "/kb/car/AppPolicyOrder/findByCarcode";          //查询传入车架号后6位是否存在已投保保单
	public static final String findBirthNum = url + "/kb/car/AppPolicyOrder/findBirthNum";          //查询本月份生日人数
	public static final String findBirthEnd = url + "/kb/car/AppPolicyOrder/findBirthEnd";  //获取该月份生日的客户信息
	public static final String findSimpleInfo = url + "/kb/car/AppPolicyOrder/findSimpleInfo";  //获取保单全部简单信息
	public static final String saveCustomer = url + "/kb/car/AppPolicyOrder/saveCustomer";          //保存客户信息
	public static final String deleteOne = url + "/kb/car/AppPolicyOrder/deleteOne";          //删除客户信息
	public static final String showInfo = url + "/kb/car/AppPolicyOrder/showInfo";          //显示客户信息
	public static final String showRenewalInfo = url + "/kb/car/AppPolicyOrder/showRenewalInfo";         // 根据传入车架号查取一年保单信息以展示续保推荐

	/**
	 * Built on ebao, so the full path after the host becomes /rest/ebao/api/v1/policy/search, with
	 * both segments present.
	 */
	public static final String policy_search = ebao +  "/ebao/api/v1/policy/search";         //  保单搜索
	/**
	 * A prefix that ends in an empty plan_id value. For a plan id of 42, the caller's result is
	 * url followed by /plan/show?plan_id=42.
	 */
	public static final String jihuashu = url + "/plan/show?plan_id=";            //规划书分享
	
	
	/**
	 * Hard-coded rather than derived from url, so it does not follow edits to url. The caller
	 * appends the uid value after the trailing '='.
	 */
	public static final String invite = "https://insure-app.example/share/bxw_reg?uid=";
	public static final String exhibition = url + "/exhibition/";            //展示
	/**
	 * Not an address but a fixed identifier stored as a String. It is compared as text, and it has
	 * to be parsed before it can be used as a number.
	 */
	public static final String third_cid = "34905";

	public static final String news_detailv1 = url + "/share/news_detailv1?news_mid=";    //团队通知v1
	
	// 车险理赔
	public static final String carousel = url + "/api/you/carousel";            //轮播
	public static final String getJSHBUrl = url + "/api/youbao/getJSHBUrl";            //电子保卡
	/**
	 * car and the three phone-parameter fields that follow use their own hosts, not url or ebao.
	 * The last three end in phone=, so the caller appends the number, e.g. car_main plus
	 * 13800000000.
	 */
	public static final String car = "http://cloud.insure-app.example/car/";
	public static final String car_main = "http://online.insure-app.example/api/url/h5main?phone=";
	public static final String car_insure = "http://online.insure-app.example/api/url/h5insure?phone=";
	public static final String car_order = "http://online.insure-app.example/api/url/h5order?phone=";
	
	public static final String top_detail_v1 = url + "/share/top_detail_v1?news_mid=";  //咨询头条
	public static final String top_detail = url + "/api/you/top_detail";  //头条详情

	// 生日关怀
	public static final String active_list = url + "/api/youbao/active_list";			//农历 星期
	// 我的工资
	public static final String page = url + "/kb/v1/my/grade/home/new/page";            //首页
	/**
	 * Grade endpoints share /kb/v1/my/grade. Despite its short name, team here points at
	 * /reduce/team and is separate from the team_* fields above.
	 */
	public static final String deduction = url + "/kb/v1/my/grade/add/new/deduction";            //保单详情
	public static final String settle = url + "/kb/v1/my/grade/settle";            //结算
	public static final String fyc = url + "/kb/v1/my/grade/detail/fyc";            //fyc
	public static final String ryc = url + "/kb/v1/my/grade/detail/ryc";            //ryc
	public static final String team = url + "/kb/v1/my/grade/reduce/team";            //团队首页
//	生日关怀
	public static final String birthday_list= url + "/api/youbao/birthday_list";  //列表
	public static final String del_plan= url + "/api/bao/del_plan";  //终止方案
	public static final String open_plan= url + "/api/bao/open_plan";  //开启方案
	/**
	 * image, product, tags, vendor and data all end in account=. For an account of abc, product
	 * yields ebao followed by /ebao/api/v1/product?account=abc.
	 */
	public static final String image= ebao+  "/ebao/api/v1/product/list/tags/type?account=";  //图片
	/**
	 * home and info end inside a hash fragment, so anything the caller appends lands after '#'.
	 * Under the URL standard that part is not sent to the server in the HTTP request.
	 */
	public static final String home= url + "/app/approve/index.html#/home/";  //链接
	public static final String info= url + "/app/approve/index.html#/info/";  //链接
	public static final String product= ebao+  "/ebao/api/v1/product?account=";  //链接
	public static final String tags= ebao+  "/ebao/api/v1/product/list/tags?account=";  //链接
	public static final String vendor= ebao+  "/ebao/api/v1/product/vendor?account=";  //链接
	public static final String data= ebao+  "/ebao/api/v1/home/data?account=";  //图表
	/**
	 * Ends in random=, so the caller appends the value, as with the account-parameter fields
	 * above.
	 */
	public static final String token= ebao+  "/ebao/api/v1/token?random=";  //token
	
	public static final String micro_honor= url + "/api/bao/micro_honor";  //荣誉
	public static final String update_micro_honor= url + "/api/bao/update_micro_honor";  //更新荣誉
	public static final String my_report= url + "/api/bao/my_report";  //体检
	public static final String my_books= url + "/api/bao/my_books";  //图书馆
	/**
	 * plan_url and pro_paln each end in an empty query value, pid= and pro_id=. make_paln takes no
	 * parameter.
	 */
	public static final String plan_url= url + "/service/base/app/home/home/policy/plan/url?pid=";  //规划书share
	public static final String make_paln= url + "/app/plan";  //规划书
	public static final String pro_paln= url + "/yunplan/plan?pro_id=";  //产品规划书
	
//	工单
	public static final String my_job_log= url + "/api/youbao/my_job_log";  //工单
	public static final String my_job_deatil= url + "/api/youbao/my_job_deatil";  //工单详情
	public static final String read_log= url + "/api/youbao/read_log";  //工单 已读
	public static final String del_log= url + "/api/youbao/del_log";  //工单 删除
	/**
	 * The path stops at the single segment v, so any version value must come in the request rather
	 * than from this constant.
	 */
	public static final String update_version= url + "/api/you/v";  //版本更新
	public static final String get_compater= url + "/api/you/get_compater";  //输入验证
	public static final String get_product= url + "/api/youbao/get_product";  //产品批量查询
	public static final String collect= url + "/api/youbao/collect";  //收藏
	public static final String collect_list= url + "/api/youbao/collect_list";  //收藏列表
	//	崩溃
	public static final String create_log= url + "/api/youbao/create_log";
//	hot 
	public static final String hots=ebao+ "/ebao/recommend/app/hot/company";  //热门保险公司
	
//	权限
	public static final String underling_job_log=url + "/api/youbao/underling_job_log";  //权限
//	工单回复
	public static final String get_log_submitter=url + "/api/youbao/get_log_submitter";  //工单回复
//	验证
	public static final String user_info=url + "/api/youbao/user_info";  //user_info
	public static final String get_company=url + "/api/youbao/get_company";  //公司
//	恢复
	public static final String reset_pwd=url + "/api/youbao/reset_pwd";  //reset_pwd
//	注册
	public static final String save_registration=url + "/api/youbao/save_registration";  //save_registration
	public static final String edit_user_info=url + "/api/youbao/edit_user_info";  //edit_user_info
//	轮播
	public static final String news_info=url + "/share/collegeShare?";  //清单
	/**
	 * news_info above ends in a bare '?', so its caller supplies the whole query string, parameter
	 * names included. policy_share already ends in yun_id= and needs only the value.
	 */
	public static final String policy_share=url + "/share/policy_share?yun_id=";  //清单
	
//	通知
	public static final String message_list=url + "/api/youbao/message_list";  //通知
	public static final String message_detail=url + "/api/youbao/message_detail";  //通知
	public static final String read_message=url + "/api/youbao/read_message";  //通知 状态
	public static final String remove_message=url + "/api/youbao/remove_message";  //通知 删除
//	账户信息
	public static final String card=url + "/api/youbao/card";  //银行
	/**
	 * Unlike its neighbours under /api/youbao, this path is under /api/kuai.
	 */
	public static final String add_policy=url + "/api/kuai/add_policy";  //追加保单
	public static final String search_policy_detail=url + "/api/youbao/search_policy_detail";  //搜索
	public static final String edit_deposit=url + "/api/youbao/edit_deposit";  //账号更改
	public static final String edit_deposit_do=url + "/api/youbao/edit_deposit_do";  //账号
	public static final String save_deposit=url + "/api/youbao/save_deposit";  //账号增加
	public static final String del_deposit=url + "/api/youbao/del_deposit";
	public static final String get_applicant=url + "/api/youbao/get_applicant";  //   团队申请成员
	public static final String deposit_list =url + "/api/youbao/deposit_list";  //   列表
	public static final String deposit_params =url + "/api/youbao/deposit_params";  //   参数
	public static final String deposit_applicant =url + "/api/youbao/deposit_applicant";  //  团队申请成员
	
	
//		最新评论
	public static final String comment_log=url + "/api/youbao/comment_log";
//		转正
	public static final String rollover=url + "/api/youbao/rollover";
//		客户
	public static final String customer_list=url + "/api/youbao/customer_list";  //客户 列表
	public static final String customer_del=url + "/api/youbao/customer_del";  //客户 删除
	public static final String customer_detail=url + "/api/youbao/customer_detail";  //客户 详情
	/**
	 * Also under /api/kuai, although the surrounding customer fields use /api/youbao.
	 */
	public static final String policy_guess=url + "/api/kuai/policy_guess";  //客户 猜
	public static final String customer_create=url + "/api/youbao/customer_create";  //保存
	public static final String customer_dynamics=url + "/api/youbao/customer_dynamics";  //动态
	public static final String customer_policy=url + "/api/youbao/customer_policy";  //保单
	public static final String customer_policy_detail=url + "/api/youbao/customer_policy_detail";  //保单
//	需求	
	public static final String customer_notes_create=url + "/api/youbao/customer_notes_create";  //  跟踪
	public static final String customer_notes_del=url + "/api/youbao/customer_notes_del";  //  跟踪
	public static final String customer_notes_list=url + "/api/youbao/customer_notes_list";  //  跟踪
	public static final String customer_notes_info=url + "/api/youbao/customer_notes_info";  //  跟踪
//	抽屉
	public static final String customer_attachment_list = url+"/api/youbao/customer_attachment_list";
	public static final String customer_attachment_create = url+"/api/youbao/customer_attachment_create";
	public static final String customer_attachment_del = url+"/api/youbao/customer_attachment_del";
	public static final String customer_info = url+"/api/youbao/customer_info";

//	保单 被保人
	public static final String pros = url + "/api/kuai/pros";
	/**
	 * These /api/kuai fields take no query suffix, so any parameters are passed in the request
	 * itself.
	 */
	public static final String rec_pros = url + "/api/kuai/rec_pros";
	public static final String group_pros = url + "/api/kuai/group_pros";
	public static final String policy_pros = url + "/api/kuai/policy_pros";
	public static final String pro_rights = url + "/api/kuai/pro_rights";
	public static final String set_often = url + "/api/kuai/set_often";
	public static final String report = url + "/api/kuai/report";
	public static final String get_book = url + "/api/kuai/get_book";
	public static final String get_insured = url + "/api/kuai/get_insured";
	public static final String get_insureds = url + "/api/kuai/get_insureds";
	public static final String save_insured = url + "/api/kuai/save_insured";
	public static final String del_insured = url + "/api/kuai/del_insured";
	public static final String batch_insureds = url + "/api/kuai/batch_insureds";

	/**
	 * Distinct from compare_pros1: this path is /compare/pros, while compare_pros1 uses
	 * /api/kuai/compare_pros. Changing one does not affect the other.
	 */
	public static final String compare_pros = url + "/compare/pros";            // 规划 对比
	public static final String compensate = url + "/api/you/compensate";            //热门理赔
	public static final String compensate_cate = url + "/api/you/compensate_cate";            //导航
	public static final String compensate_detail = url + "/api/you/compensate_detail";
	public static final String compensate_tool = url + "/api/you/compensate_tool";
	public static final String compensate_link = url + "/api/you/compensate_link";
	public static final String com_list = url + "/api/you/com_list";            //合作公司
	/**
	 * The field name does not match the path, which ends in /clasuse. Likewise get_detail points
	 * at /pro_details.
	 */
	public static final String clasuse_detail = url + "/api/you/clasuse";            //条款细则
	/**
	 * The caller appends the compensate_mid value after the trailing '='.
	 */
	public static final String knowledge_share = url + "/share/knowledge_share?compensate_mid=";            //产品介绍
	public static final String child_detail = url + "/api/you/child_detail";            //详细理赔
	public static final String compensate_tool_detail = url + "/api/you/compensate_tool_detail";            //详细理赔
	/**
	 * Like third_cid, a fixed identifier held as a String rather than an address.
	 */
	public static final String yun_id = "296";
	public static final String yun_login = url + "/api/you/yun_login";            //登陆
	public static final String AppGetClause = url + "/api/youbao/AppGetClause";            //条款

	public static final String news= url + "/api/you/news_top";
	public static final String new_pros = url + "/api/you/new_pros";            // 热门生辰


	//查询数据
	public static final String news_cate = url + "/api/you/news_cate";            //导航
	public static final String orgs = url + "/api/you/orgs";                    //筛选
	/**
	 * The path carries a _v1 suffix that the field name lacks.
	 */
	public static final String news_list = url + "/api/you/news_list_v1";
	public static final String news_detail = url + "/api/you/news_detail";
	public static final String pros_list = url + "/api/you/pros_list";
	public static final String hot_pros = url + "/api/you/hot_pros";
	public static final String index_top_more = url + "/api/you/index_top_more";
	public static final String get_detail = url + "/api/you/pro_details";            //产品详情
	public static final String getTeamMembers = url + "/service/third/teamMember/getTeamMembers";
	public static final String addTeamMember = url + "/service/third/teamMember/addTeamMember";
	/**
	 * A storage host separate from url and ebao. The trailing '/' lets a caller append an object
	 * key directly, e.g. the key a/b.png gives this host followed by a/b.png.
	 */
	public static final String endpoint1_img = "https://app-imgs.oss-cn-hangzhou.aliyuncs.example/";	// 阿里云 ---- 图片上传 key
	
	public static final String renzheng = url + "/service/base/yun/user/config/authentication";// 认证接口
	
	/**
	 * This group mixes bases: buyer, project and lastest build on ebao, while policy, tuijian and
	 * tuijian2 build on url.
	 */
	public static final String buyer = ebao + "/ebao/buyer/name"; // 投保人验证
	public static final String project = ebao + "/ebao/plan/project";
	public static final String policy = url + "/check/info";
	public static final String lastest = ebao + "/ebao/recommend/app/getprouctInfo";
	public static final String tuijian = url + "/kb/v1/recommend/persom/directrec"; // 直接推荐
	public static final String tuijian2 = url + "/kb/v1/recommend/persom/warranty"; // 全民推荐

	/**
	 * Qualifying the base as Urls.url gives the same constant as the bare url used elsewhere.
	 * Either way the value is inlined at compile time.
	 */
	public static final String hos_third = Urls.url + "/api/you/hos_third";

	/**
	 * Shares the /api/youbao prefix on url with the message_list and customer_* fields.
	 */
	public static final String notice_list = Urls.url + "/api/youbao/notice_list";	//	公告列表
}
