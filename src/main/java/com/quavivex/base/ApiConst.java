/*
 * Holds the relative request paths the client uses to reach server actions: one public static
 * final String per action, plus two paths to bundled HTML pages. Nearly every value has the shape
 * app/express/open/v1/, then a module segment ending in agent, then an action ending in .do; the
 * sign-in path, the user-info path, the advert path and the two templates/ pages are the
 * exceptions. There are no methods and no mutable state, so no call order applies and callers read
 * the fields directly. Because each field is a String constant set from a literal, javac copies
 * its value into every class that reads it, so a changed path only takes effect in classes that
 * are recompiled.
 */
package com.quavivex.base;

/**
 * Paths are grouped by module, and a module's list, detail, save, update and remove actions sit
 * together. Every path in a group shares one agent segment, so renaming a module on the server
 * means editing each constant in its group and in any second group that uses the same segment. The
 * class holds only static fields, so an instance of it carries nothing.
 */
public class ApiConst {

    //----------模块---------
    public static final String USER_SIGNIN = "j_spring_security_check";
    /**
     * No value starts with a slash, so each one is relative. If a caller joins it to a base
     * address by plain concatenation, that base must end with a separator, or the base and app/
     * run together into one segment.
     */
    public static final String ORGANIZATION_LIST = "app/express/open/v1/organizationagent/list.do";
    /**
     * Pairs with ORGANIZATION_LIST. The list.do and listAll.do split recurs in many modules below,
     * and the comments on later groups mark the plain list as paged and the All form as unpaged.
     */
    public static final String ORGANIZATION_ALL = "app/express/open/v1/organizationagent/listAll.do";
    public static final String ORGANIZATION_DETAIL = "app/express/open/v1/organizationagent/detail.do";
    public static final String ORGANIZATION_SAVE = "app/express/open/v1/organizationagent/save.do";
    public static final String ORGANIZATION_UPDATE = "app/express/open/v1/organizationagent/update.do";
    public static final String ORGANIZATION_REMOVE = "app/express/open/v1/organizationagent/remove.do";
    /**
     * Mirrors the organization group action for action under positionagent. Only the module
     * segment differs, so a path for one group can't be made from the other's by swapping the
     * constant prefix alone.
     */
    public static final String POSITION_LIST = "app/express/open/v1/positionagent/list.do";
    public static final String POSITION_ALL = "app/express/open/v1/positionagent/listAll.do";
    public static final String POSITION_DETAIL = "app/express/open/v1/positionagent/detail.do";
    public static final String POSITION_SAVE = "app/express/open/v1/positionagent/save.do";
    public static final String POSITION_UPDATE = "app/express/open/v1/positionagent/update.do";
    public static final String POSITION_REMOVE = "app/express/open/v1/positionagent/remove.do";
    /**
     * Named USER_LISTALL here but ORGANIZATION_ALL and POSITION_ALL above, although all three end
     * in listAll.do. Search by path rather than by constant name when looking for every unpaged
     * list.
     */
    public static final String USER_LIST = "app/express/open/v1/useragent/list.do";
    public static final String USER_LISTALL = "app/express/open/v1/useragent/listAll.do";
    public static final String USER_DETAIL = "app/express/open/v1/useragent/detail.do";
    public static final String USER_SAVE = "app/express/open/v1/useragent/save.do";
    public static final String USER_UPDATE = "app/express/open/v1/useragent/update.do";
    public static final String USER_REMOVE = "app/express/open/v1/useragent/remove.do";
    /**
     * Action casing is mixed in this group: updaterealname and updatepassword are all lower case,
     * while updateEmail and updatePhone are camel case. Servlet path matching is case-sensitive,
     * so each segment must be copied exactly as written.
     */
    public static final String USER_UPDATE_REALNAME = "app/express/open/v1/useragent/updaterealname.do";
    public static final String USER_UPDATE_PASSWORD = "app/express/open/v1/useragent/updatepassword.do";
    public static final String USER_UPDATE_EMAIL = "app/express/open/v1/useragent/updateEmail.do";
    public static final String USER_UPDATE_PHONE = "app/express/open/v1/useragent/updatePhone.do";
    /**
     * Search and company lookup are the only user actions outside the
     * list/detail/save/update/remove set, and both stay under the same useragent segment.
     */
    public static final String USER_SEARCH = "app/express/open/v1/useragent/search.do";
    public static final String USER_FIND_BY_COMPANY = "app/express/open/v1/useragent/findByCompany.do";
    //安全----建设
    public static final String CONSTRUCTION_LISTALL ="app/express/open/v1/KnowledgeBaseagent/listAll.do";// 安全制度-----列表显示
    /**
     * This module segment is KnowledgeBaseagent, with a capital K, unlike the lower-case-first
     * segments used by the other modules. The CONSTRUCTION prefix on these constants doesn't
     * appear anywhere in the path.
     */
    public static final String CONSTRUCTION_LISTN ="app/express/open/v1/KnowledgeBaseagent/listN.do";//列表分页显示
    public static final String CONSTRUCTION_LOG_LIST ="app/express/open/v1/KnowledgeBaseagent/listConstructionLog.do";//安全会议记录
    public static final String CONSTRUCTION_LOG_SAVE ="app/express/open/v1/KnowledgeBaseagent/saveConstructionLog.do";//安全会议记录-保存
    /**
     * The Filed actions (list, save, update, detail, remove) have the same set and order as the
     * FINANCIAL_FILED group under financialStatementsagent. The two groups differ only in module
     * segment and in the noun inside each action name.
     */
    public static final String CONSTRUCTION_FILED_LISTALL ="app/express/open/v1/KnowledgeBaseagent/listConstructionFiledAll.do";//档案分页显示
    public static final String CONSTRUCTION_FILED_SAVE ="app/express/open/v1/KnowledgeBaseagent/saveConstructionFiled.do";//档案传递-保存
    public static final String CONSTRUCTION_FILED_UPDATE ="app/express/open/v1/KnowledgeBaseagent/updateConstructionFiled.do";//档案传递-文号更新
    public static final String CONSTRUCTION_FILED_DETAIL ="app/express/open/v1/KnowledgeBaseagent/detailConstructionFiled.do";//档案传递-文件下载
    public static final String CONSTRUCTION_FILED_REMOVE ="app/express/open/v1/KnowledgeBaseagent/removeConstructionFiled.do";//档案删除
    //付款申请
    public static final String APPLY_EXPENSRACCOUNT_ADD="app/express/open/v1/applyagent/saveExpenseAccount.do";//付款申请-新增
    /**
     * applyagent also serves the vacation constants further down. Both groups share this module
     * segment, so a change to it has to be made in both places.
     */
    public static final String APPLY_EXPENSRACCOUNT_LIST="app/express/open/v1/applyagent/listExpenseAccount.do";//付款申请-列表
    public static final String APPLY_EXPENSRACCOUNT_DETAIL="app/express/open/v1/applyagent/detailExpenseAccount.do";//付款申请-详情
    public static final String APPLY_EXPENSRACCOUNT_UPDATE="app/express/open/v1/applyagent/updateExpenseAccount.do";//付款申请-修改
    public static final String APPLY_EXPENSRACCOUNT_REMOVE="app/express/open/v1/applyagent/removeExpenseAccount.do";//付款申请-删除
    //考勤
    public static final String ATTENDANCE_ADD = "app/express/open/v1/attendanceagent/save.do";
    /**
     * The attendance group splits its actions between record actions (save, list, detail) and
     * count actions (daily, monthly, today).
     */
    public static final String ATTENDANCE_LIST = "app/express/open/v1/attendanceagent/list.do";
    public static final String ATTENDANCE_DETAIL = "app/express/open/v1/attendanceagent/detail.do";
    /**
     * The daily and monthly counts are separate actions, not a period argument passed to one path,
     * so each needs its own constant.
     */
    public static final String ATTENDANCE_COUNT_DAILY = "app/express/open/v1/attendanceagent/daily.do";
    public static final String ATTENDANCE_COUNT_MONTHLY = "app/express/open/v1/attendanceagent/monthly.do";
    public static final String ATTENDANCE_TODAY = "app/express/open/v1/attendanceagent/today.do";

    //二维码使用
    public static final String COUNT = "app/express/open/v1/checkQrCodeagent/count.do";//查询记录数
    /**
     * COUNT has a generic name, but its path belongs to checkQrCodeagent. Nothing in the name ties
     * it to this module, so check the path before reusing it for other counts.
     */
    public static final String CHECKQRCODE_LIST = "app/express/open/v1/checkQrCodeagent/list.do";//列表显示
    public static final String CHECKQRCODE_SAVE1 = "app/express/open/v1/checkQrCodeagent/save1.do";//创建二维码(查询可不可以创建)
    /**
     * save1.do and save2.do are separate server actions. Neither one is the plain save.do form
     * that most other modules use.
     */
    public static final String CHECKQRCODE_SAVE2 = "app/express/open/v1/checkQrCodeagent/save2.do";//创建(提交到数据库里)
    public static final String CHECKQRCODE_DETAIL = "app/express/open/v1/checkQrCodeagent/detail.do";//查看详情
    public static final String CHECKQRCODE_UPDATE = "app/express/open/v1/checkQrCodeagent/update.do";// 编辑
    public static final String CHECKQRCODE_REMOVE = "app/express/open/v1/checkQrCodeagent/remove.do";// 删除

    /**
     * The module segment here is user, without the agent suffix. This path is therefore distinct
     * from the useragent group above, and changes to one don't carry over to the other.
     */
    public static final String USER_INFO = "app/express/open/v1/user/userInfo.do";//获取当前用户详情

    //公司
    public static final String LIST_COMPANY="app/express/open/v1/companyagent/list.do";//公司列表显示分页
    /**
     * Every constant in this group uses the LIST_COMPANY prefix, including save, update and
     * remove, so the prefix doesn't tell you the action. Read the action from the path.
     */
    public static final String LIST_COMPANY_SAVE="app/express/open/v1/companyagent/save.do";//保存公司信息
    public static final String LIST_COMPANY_DETAIL="app/express/open/v1/companyagent/detail.do";//公司详情
    /**
     * detailone.do is a separate action from detail.do in the same module. logisticsagent uses the
     * same action name further down.
     */
    public static final String LIST_COMPANY_DETAIL_ONE="app/express/open/v1/companyagent/detailone.do";//单条详情
    public static final String LIST_COMPANY_UPDATE="app/express/open/v1/companyagent/update.do";//修改公司信息
    public static final String LIST_COMPANY_REMOVE="app/express/open/v1/companyagent/remove.do";//删除公司
    //生产----物资
    public static final String MATERIAL_CATEGORY_LIST="app/express/open/v1/materialagent/listMaterialCategory.do";//物资分类列表
    /**
     * materialagent is the busiest shared segment. It serves categories, materials, tenders,
     * stock-in and stock-out logs, preparation plans and the inventory group near the end of the
     * class.
     */
    public static final String MATERIAL_CATEGORY_LISTALL="app/express/open/v1/materialagent/listMaterialCategoryAll.do";//物资分类不分页列表
    public static final String MATERIAL_CATEGORY_UPDATE="app/express/open/v1/materialagent/updateMaterialCategory.do";//物资分类更新
    public static final String MATERIAL_CATEGORY_SAVE="app/express/open/v1/materialagent/saveMaterialCategory.do";//物资分类保存
    public static final String MATERIAL_CATEGORY_REMOVE="app/express/open/v1/materialagent/removeMaterialCategory.do";//物资分类删除

    public static final String MATERIAL_LIST="app/express/open/v1/materialagent/list.do";//物资信息列表
    public static final String MATERIAL_SAVE="app/express/open/v1/materialagent/save.do";//物资信息保存
    /**
     * Search is kept apart from list in this module, unlike modules that only offer list and
     * listAll.
     */
    public static final String MATERIAL_SEARCH="app/express/open/v1/materialagent/search.do";//物资信息模糊查询
    public static final String MATERIAL_UPDATE="app/express/open/v1/materialagent/update.do";//物资信息修改
    public static final String MATERIAL_REMOVE="app/express/open/v1/materialagent/remove.do";//物资信息删除
    public static final String MATERIAL_DETAIL="app/express/open/v1/materialagent/detail.do";//物资信息详情

    /**
     * The constant name has no verb, but the path's action is listMaterialTenderDetail, which is a
     * list. The _INFO variant on the next line points to the detail action for a single entry.
     */
    public static final String MATERIAL_TENDERDETAIL="app/express/open/v1/materialagent/listMaterialTenderDetail.do";//物资招标单详情--招标单物资明细列表
    public static final String MATERIAL_TENDERDETAIL_INFO="app/express/open/v1/materialagent/detailMaterialTenderDetail.do";//物资招标单详情--招标单物资明细详情
    public static final String MATERIAL_TENDER_LIST="app/express/open/v1/materialagent/listMaterialTender.do";//物资招标单列表
    /**
     * Stock-in and stock-out each have the same three paths: an info action, a detail-list action
     * and a save action. Their action names differ only in In versus Out.
     */
    public static final String MATERIAL_STOCKINLOG_INFO="app/express/open/v1/materialagent/infoMaterialStockInLog.do";//入库单信息
    public static final String MATERIAL_STOCKINLOGDETAIL_LIST="app/express/open/v1/materialagent/listMaterialStockInLogDetail.do";//入库单明细列表
    public static final String MATERIAL_STOCKINLOG_SAVE="app/express/open/v1/materialagent/saveMaterialStockInLog.do";//保存入库单
    public static final String MATERIAL_STOCKOUTLOG_INFO="app/express/open/v1/materialagent/infoMaterialStockOutLog.do";//出库单信息
    public static final String MATERIAL_STOCKOUTLOGDETAIL_LIST="app/express/open/v1/materialagent/listMaterialStockOutLogDetail.do";//出库单明细列表
    public static final String MATERIAL_STOCKOUTLOG_SAVE="app/express/open/v1/materialagent/saveMaterialStockOutLog.do";//出库单保存
    public static final String MATERIAL_PREPARATIONPLANDETAIL="app/express/open/v1/materialagent/listMaterialPreparationPlanDetail.do";//物资进场准备计划--物资进场准备计划明细列表
    public static final String MATERIAL_PREPARATIONPLANDETAIL_INFO="app/express/open/v1/materialagent/detailMaterialPreparationPlanDetail.do";//物资进场准备计划--物资进场准备计划明细详情
    public static final String MATERIAL_PREPARATIONPLAN_LIST="app/express/open/v1/materialagent/listMaterialPreparationPlan.do";//物资进场准备计划列表

    /**
     * These stock-log lists use listMaterialStockInLog and listMaterialStockOutLog. They are not
     * the inventory lists listInventoryStockInLog and listInventoryStockOutLog defined later, even
     * though the descriptions read alike.
     */
    public static final String MATERIAL_STOCKINLOG_LIST="app/express/open/v1/materialagent/listMaterialStockInLog.do";//入库单列表
    public static final String MATERIAL_STOCKOUTLOG_LIST="app/express/open/v1/materialagent/listMaterialStockOutLog.do";//出库单列表

    //报表
    public static final String REPORT_VALUATION_LIST="app/express/open/v1/reportagent/listValuation.do";//水工算量报表
    /**
     * The report actions all live under reportagent and are named list plus a noun, except for the
     * upload action at the end of the group.
     */
    public static final String REPORT_ELSE_LIST="app/express/open/v1/reportagent/listElse.do";//其它施工项报表

    /**
     * The constant says LIST, but the action is listFinanceAll. The same All suffix appears on
     * both material report paths that follow.
     */
    public static final String REPORT_FINANCE_LIST="app/express/open/v1/reportagent/listFinanceAll.do";//财务报表
    public static final String REPORT_MATERIAL_NAIL_LIST="app/express/open/v1/reportagent/listMaterialAllByNail.do";//物资报表-铁钉
    public static final String REPORT_MATERIAL_PURCHASE_LIST="app/express/open/v1/reportagent/listMaterialAllByPurchase.do";//物资报表-采购

    public static final String REPORT_CATEGORY_LIST="app/express/open/v1/reportagent/listReportCategory.do";//自定义报表分类列表
    /**
     * This uploadFile.do sits under reportagent. It is separate from the documentagent upload
     * path, which ends in the same action name.
     */
    public static final String REPORT_UPLOADFILE = "app/express/open/v1/reportagent/uploadFile.do";// 服务器附件上传

    //业务系统---水工施工--工程量
    public static final String ENGINEERINGVALUATION_LIST  = "app/express/open/v1/engineeringValuationagent/list.do";//列表显示分页
    /**
     * The engineering-valuation group uses the camel-case segment engineeringValuationagent, so
     * its casing has to match exactly.
     */
    public static final String ENGINEERINGVALUATION_DETAIL = "app/express/open/v1/engineeringValuationagent/detail.do";// 详情
    public static final String ENGINEERINGVALUATION_SAVE = "app/express/open/v1/engineeringValuationagent/save.do";  // 新增
    public static final String ENGINEERINGVALUATION_UPDATE = "app/express/open/v1/engineeringValuationagent/update.do";//修改
    /**
     * The action segment here is re.do, not remove.do. Keep the string as written, because
     * rebuilding it from the pattern used by other modules would produce a different path.
     */
    public static final String ENGINEERINGVALUATION_REMOVE = "app/express/open/v1/engineeringValuationagent/re.do";// 逻辑删除


    //通知列表
    public static final String LIST_NOTICE = "app/express/open/v1/noticeagent/list.do";
    /**
     * In the notice group the verb comes first in the constant name (DETAIL_NOTICE), while the
     * path keeps the bare verb as its action.
     */
    public static final String DETAIL_NOTICE = "app/express/open/v1/noticeagent/detail.do";
    public static final String SAVE_NOTICE = "app/express/open/v1/noticeagent/save.do";
    public static final String UPDATE_NOTICE = "app/express/open/v1/noticeagent/update.do";
    public static final String REMOVE_NOTICE = "app/express/open/v1/noticeagent/remove.do";

    //备忘录
    public static final String LIST_MEMORANDUM = "app/express/open/v1/memorandumagent/listMemorandum.do";
    /**
     * Unlike the notice group, memorandum actions carry the noun inside the action itself, such as
     * detailMemorandum.do, under memorandumagent.
     */
    public static final String DETAIL_MEMORANDUM = "app/express/open/v1/memorandumagent/detailMemorandum.do";
    public static final String SAVE_MEMORANDUM = "app/express/open/v1/memorandumagent/saveMemorandum.do";
    public static final String UPDATE_MEMORANDUM = "app/express/open/v1/memorandumagent/updateMemorandum.do";
    public static final String REMOVE_MEMORANDUM = "app/express/open/v1/memorandumagent/removeMemorandum.do";

    //供应商列表
    public static final String LIST_SUPPLIER = "app/express/open/v1/supplieragent/list.do";
    public static final String DETAIL_SUPPLIER = "app/express/open/v1/supplieragent/detail.do";
    public static final String SAVE_SUPPLIER = "app/express/open/v1/supplieragent/save.do";
    public static final String UPDATE_SUPPLIER = "app/express/open/v1/supplieragent/update.do";
    public static final String REMOVE_SUPPLIER = "app/express/open/v1/supplieragent/remove.do";

    //单位列表
    public static final String COMMUNITY_LIST = "app/express/open/v1/communityagent/list.do";
    /**
     * listSite.do and listName.do are extra list actions in communityagent, beside the plain
     * list.do.
     */
    public static final String COMMUNITY_SITE = "app/express/open/v1/communityagent/listSite.do";
    public static final String COMMUNITY_NAME = "app/express/open/v1/communityagent/listName.do";
    /**
     * This action doesn't follow the list/detail/save/update/remove pattern. Its segment has to be
     * copied character for character.
     */
    public static final String COMMUNITY_CMD = "app/express/open/v1/communityagent/getOpenCmdByCommuntiyAjax.do";//布防
    public static final String COMMUNITY_DETAIL = "app/express/open/v1/communityagent/detail.do";
    public static final String COMMUNITY_SAVE = "app/express/open/v1/communityagent/save.do";
    public static final String COMMUNITY_REMOVE = "app/express/open/v1/communityagent/remove.do";
    public static final String COMMUNITY_UPDATE = "app/express/open/v1/communityagent/update.do";

    //业主
    public static final String COMMUNITY_BY_OWNER = "app/express/open/v1/communityOwneragent/listCommunity.do";
    /**
     * Both lists live in communityOwneragent. COMMUNITY_BY_OWNER reaches listCommunity.do and
     * OWNER_IN_COMMUNITY reaches listOwner.do, so the constant names run opposite to their action
     * names.
     */
    public static final String OWNER_IN_COMMUNITY = "app/express/open/v1/communityOwneragent/listOwner.do";
    public static final String OWNER_DETAIL = "app/express/open/v1/communityOwneragent/detail.do";
    public static final String OWNER_SAVE = "app/express/open/v1/communityOwneragent/save.do";
    public static final String OWNER_UPDATE = "app/express/open/v1/communityOwneragent/update.do";
    /**
     * updateCommunity.do is separate from update.do in the same module. One constant can't stand
     * in for the other.
     */
    public static final String OWNER_UPDATECOMMUNITY = "app/express/open/v1/communityOwneragent/updateCommunity.do";

    //楼栋列表
    public static final String BUILDING_LIST = "app/express/open/v1/buildingagent/listBuilding.do";
    //房间列表
    public static final String HOUSES_LIST = "app/express/open/v1/housesagent/listHouses.do";

    //项目
    public static final String PROJECT_LIST = "app/express/open/v1/projectagent/list.do";
    /**
     * The unpaged project action is all.do, not listAll.do. workSettingagent and
     * costExpenditureCategoryagent use all.do as well.
     */
    public static final String PROJECT_ALL = "app/express/open/v1/projectagent/all.do";
    public static final String PROJECT_DETAIL = "app/express/open/v1/projectagent/detail.do";
    public static final String PROJECT_SAVE = "app/express/open/v1/projectagent/save.do";
    public static final String PROJECT_UPDATE = "app/express/open/v1/projectagent/update.do";
    public static final String PROJECT_REMOVE = "app/express/open/v1/projectagent/remove.do";
    /**
     * finish.do is the only project action outside the list/all/detail/save/update/remove set.
     */
    public static final String PROJECT_FINISH = "app/express/open/v1/projectagent/finish.do";

    //任务列表
    public static final String LIST_TASK = "app/express/open/v1/taskagent/list.do";//列表
    /**
     * The LIST_TASK prefix is used for save, detail, update and remove too. Only the path's action
     * segment tells you which operation each constant reaches.
     */
    public static final String LIST_TASK_SAVE = "app/express/open/v1/taskagent/save.do";//保存
    public static final String LIST_TASK_DETAIL = "app/express/open/v1/taskagent/detail.do";//详情
    public static final String LIST_TASK_UPDATE = "app/express/open/v1/taskagent/update.do";//修改
    public static final String LIST_TASK_REMOVE = "app/express/open/v1/taskagent/remove.do";//删除
    /**
     * listStat.do is a separate task action from list.do.
     */
    public static final String LIST_STAT_TASK = "app/express/open/v1/taskagent/listStat.do";//查看任务数值

    //计划列表
    public static final String LIST_PLAN = "app/express/open/v1/planagent/list.do";
    public static final String LIST_PLAN_SAVE = "app/express/open/v1/planagent/save.do";
    public static final String LIST_PLAN_DETAIL = "app/express/open/v1/planagent/detail.do";
    public static final String LIST_PLAN_UPDATE = "app/express/open/v1/planagent/update.do";
    public static final String LIST_PLAN_REMOVE = "app/express/open/v1/planagent/remove.do";
    /**
     * The planagent actions from here on (listMakePlan, listUnPlanned, listCompletedPlan,
     * listPlanPercent, listOverduePlan) are each their own list action, not list.do with a filter.
     */
    public static final String LIST_MAKE_PLAN = "app/express/open/v1/planagent/listMakePlan.do";
    public static final String LIST_UN_PLANNED = "app/express/open/v1/planagent/listUnPlanned.do";
    public static final String LIST_COMPLETED_PLAN = "app/express/open/v1/planagent/listCompletedPlan.do";
    public static final String LIST_PLAN_PERCENT = "app/express/open/v1/planagent/listPlanPercent.do";
    /**
     * updatePercent.do writes what listPlanPercent.do reads. The two are separate actions even
     * though their constant names differ only in word order.
     */
    public static final String PLAN_UPDATE_PERCENT = "app/express/open/v1/planagent/updatePercent.do";
    public static final String LIST_OVERDUE_PLAN = "app/express/open/v1/planagent/listOverduePlan.do";
    //进度信息列表
    public static final String LIST_PROGRESS_LOG = "app/express/open/v1/progressLogagent/list.do";
    /**
     * The progressLogagent segment uses camel case, like the other log modules below.
     */
    public static final String LIST_PROGRESS_SAVE = "app/express/open/v1/progressLogagent/save.do";
    public static final String LIST_PROGRESS_DETAIL = "app/express/open/v1/progressLogagent/detail.do";
    public static final String LIST_PROGRESS_UPDATE = "app/express/open/v1/progressLogagent/update.do";
    public static final String LIST_PROGRESS_REMOVE = "app/express/open/v1/progressLogagent/remove.do";
    /**
     * The seven record lists from here down are separate list actions in progressLogagent, one per
     * kind of record.
     */
    public static final String LIST_HANDYMAN_RECORD = "app/express/open/v1/progressLogagent/listHandymanRecord.do";
    public static final String LIST_MACHINE_RECORD = "app/express/open/v1/progressLogagent/listMachineRecord.do";
    public static final String LIST_SPRAY_ANCHOR_RECORD = "app/express/open/v1/progressLogagent/listSprayAnchorRecord.do";
    public static final String LIST_TWO_LINE_RECORD = "app/express/open/v1/progressLogagent/listTwoLineRecord.do";
    public static final String LIST_SUPPORT_RECORD = "app/express/open/v1/progressLogagent/listSupportRecord.do";
    public static final String LIST_SLAG_RECORD = "app/express/open/v1/progressLogagent/listSlagRecord.do";
    public static final String LIST_EXCAVATION_RECORD = "app/express/open/v1/progressLogagent/listExcavationRecord.do";
    /**
     * This output-value report sits under progressLogagent, not reportagent, so it won't show up
     * when searching for report paths by module.
     */
    public static final String PROGRESS_OUTPUTVALUE_REPORT = "app/express/open/v1/progressLogagent/outputValueReport.do";

    //安全信息列表
    public static final String LIST_SAFETY_LOG = "app/express/open/v1/safetyLogagent/list.do";
    /**
     * The safety-log group has both list.do and listAll.do, in the same paged and unpaged pattern
     * as the organization group.
     */
    public static final String LIST_SAFETY_LOG_ALL = "app/express/open/v1/safetyLogagent/listAll.do";
    public static final String LIST_SAFETY_LOG_SAVE = "app/express/open/v1/safetyLogagent/save.do";
    public static final String LIST_SAFETY_LOG_DETAIL = "app/express/open/v1/safetyLogagent/detail.do";
    public static final String LIST_SAFETY_LOG_UPDATE = "app/express/open/v1/safetyLogagent/update.do";
    public static final String LIST_SAFETY_LOG_REMOVE = "app/express/open/v1/safetyLogagent/remove.do";

    //质量记录
    public static final String LIST_QUALITY_LOG = "app/express/open/v1/qualityagent/listlog.do";//列表
    /**
     * Every other quality action ends in log (listlog, savelog and so on), but the unpaged action
     * is plain listAll.do.
     */
    public static final String LIST_QUALITY_LOG_ALL = "app/express/open/v1/qualityagent/listAll.do";//全部
    public static final String LIST_QUALITY_LOG_SAVE = "app/express/open/v1/qualityagent/savelog.do";//保存
    public static final String LIST_QUALITY_LOG_DETAIL = "app/express/open/v1/qualityagent/detaillog.do"; //详情
    public static final String LIST_QUALITY_LOG_UPDATE = "app/express/open/v1/qualityagent/updatelog.do";//修改
    public static final String LIST_QUALITY_LOG_REMOVE = "app/express/open/v1/qualityagent/removelog.do";//删除

    //工程测试记录
    public static final String LIST_CONSTRUCTIONTEST_LOG = "app/express/open/v1/constructionTestLogagent/list.do";
    /**
     * The constructionTestLogagent group has only the basic five actions and no unpaged variant.
     */
    public static final String LIST_CONSTRUCTIONTEST_LOG_SAVE = "app/express/open/v1/constructionTestLogagent/save.do";
    public static final String LIST_CONSTRUCTIONTEST_LOG_DETAIL = "app/express/open/v1/constructionTestLogagent/detail.do";
    public static final String LIST_CONSTRUCTIONTEST_LOG_UPDATE = "app/express/open/v1/constructionTestLogagent/update.do";
    public static final String LIST_CONSTRUCTIONTEST_LOG_REMOVE = "app/express/open/v1/constructionTestLogagent/remove.do";

    //工程测量记录
    public static final String LIST_ENGINEERINGSURVEY_LOG = "app/express/open/v1/engineeringSurveyLogagent/list.do";
    /**
     * The engineeringSurveyLogagent group mirrors the construction-test group action for action.
     */
    public static final String LIST_ENGINEERINGSURVEY_LOG_SAVE = "app/express/open/v1/engineeringSurveyLogagent/save.do";
    public static final String LIST_ENGINEERINGSURVEY_LOG_DETAIL = "app/express/open/v1/engineeringSurveyLogagent/detail.do";
    public static final String LIST_ENGINEERINGSURVEY_LOG_UPDATE = "app/express/open/v1/engineeringSurveyLogagent/update.do";
    public static final String LIST_ENGINEERINGSURVEY_LOG_REMOVE = "app/express/open/v1/engineeringSurveyLogagent/remove.do";

    //机械列表
    public static final String LIST_MACHINE = "app/express/open/v1/machineagent/list.do";
    /**
     * machineagent serves three CRUD sets that differ only by action suffix (none, requst, log),
     * plus four record lists. A change to the module segment affects all of these constants.
     */
    public static final String LIST_MACHINE_SAVE = "app/express/open/v1/machineagent/save.do";
    public static final String LIST_MACHINE_DETAIL = "app/express/open/v1/machineagent/detail.do";
    public static final String LIST_MACHINE_UPDATE = "app/express/open/v1/machineagent/update.do";
    public static final String LIST_MACHINE_REMOVE = "app/express/open/v1/machineagent/remove.do";
    //申请信息
    public static final String LIST_MACHINE_REQUST = "app/express/open/v1/machineagent/listrequst.do";
    /**
     * The requst suffix appears in both the constant names and the action segments. Search for it
     * as written.
     */
    public static final String LIST_MACHINE_REQUST_DETAIL = "app/express/open/v1/machineagent/detailrequst.do";
    public static final String LIST_MACHINE_REQUST_UPDATE = "app/express/open/v1/machineagent/updaterequst.do";
    public static final String LIST_MACHINE_REQUST_REMOVE = "app/express/open/v1/machineagent/removerequst.do";
    public static final String LIST_MACHINE_REQUST_SAVE = "app/express/open/v1/machineagent/saverequst.do";
    //记录回显
    public static final String LIST_MACHINE_LOG = "app/express/open/v1/machineagent/listlog.do";
    /**
     * The machine log actions end in log, the same naming as the quality-log group, but under
     * machineagent.
     */
    public static final String LIST_MACHINE_LOG_SAVE = "app/express/open/v1/machineagent/savelog.do";
    public static final String LIST_MACHINE_LOG_DETAIL = "app/express/open/v1/machineagent/detaillog.do";
    public static final String LIST_MACHINE_LOG_UPDATE = "app/express/open/v1/machineagent/updatelog.do";
    public static final String LIST_MACHINE_LOG_REMOVE = "app/express/open/v1/machineagent/removelog.do";

    /**
     * These four record lists take no CRUD siblings here, so only a list path exists for each.
     */
    public static final String LIST_REPAIRS = "app/express/open/v1/machineagent/listRepairs.do";//维修记录
    public static final String LIST_TRANSFERS_RECORDS = "app/express/open/v1/machineagent/listTransfersRecords.do";//转场记录
    public static final String LIST_LEASE_RECORD = "app/express/open/v1/machineagent/listLeaseRecord.do";//租赁记录
    public static final String LIST_MAINTENANCE_RECORD = "app/express/open/v1/machineagent/listMaintenanceRecord.do";//保养记录

    //摄像头
    public static final String LIST_CAMERA = "app/express/open/v1/cameraagent/list.do";
    /**
     * The camera group is the basic five-action set under cameraagent.
     */
    public static final String LIST_CAMERA_SAVE = "app/express/open/v1/cameraagent/save.do";
    public static final String LIST_CAMERA_DETAIL = "app/express/open/v1/cameraagent/detail.do";
    public static final String LIST_CAMERA_UPDATE = "app/express/open/v1/cameraagent/update.do";
    public static final String LIST_CAMERA_REMOVE = "app/express/open/v1/cameraagent/remove.do";

    //////书记员
    //文档
    public static final String DOCUMENT_LIST = "app/express/open/v1/documentagent/list.do";//分页
    /**
     * In documentagent, update.do and save.do act on directories according to their comments, and
     * createDir.do is a separate action from save.do.
     */
    public static final String DOCUMENT_UPDATE = "app/express/open/v1/documentagent/update.do";//修改目录
    public static final String DOCUMENT_SAVE = "app/express/open/v1/documentagent/save.do";//创建目录
    public static final String DOCUMENT_CREATEDIR = "app/express/open/v1/documentagent/createDir.do";//创建文件夹
    public static final String DOCUMENT_UPLOADFILE = "app/express/open/v1/documentagent/uploadFile.do";//上传下载文件
    public static final String DOCUMENT_REMOVE = "app/express/open/v1/documentagent/remove.do";//删除
    /**
     * listMove.do, move.do and detailMoveList.do belong to one move feature: a folder list, the
     * move itself and a file list.
     */
    public static final String DOCUMENT_LIST_MOVE = "app/express/open/v1/documentagent/listMove.do";//列表
    public static final String DOCUMENT_MOVE = "app/express/open/v1/documentagent/move.do";//移动文件-文件目录
    public static final String DOCUMENT_DETAIL_MOVE_LIST = "app/express/open/v1/documentagent/detailMoveList.do";//移动文件-文件列表
    public static final String DOCUMENT_DETAIL = "app/express/open/v1/documentagent/detail.do";//文档详情
    /**
     * search.do and detailList.do are two separate document search actions.
     */
    public static final String DOCUMENT_SEARCH = "app/express/open/v1/documentagent/search.do";//文档搜索关键字
    public static final String DOCUMENT_DETAIL_LIST = "app/express/open/v1/documentagent/detailList.do";//文档搜索列表

    //进度
    public static final String PROGRESSCHANGELOG_LIST = "app/express/open/v1/scheduleagent/listProgressChangeLog.do";//列表分页
    /**
     * scheduleagent also serves the statement group below, so this segment is shared by two
     * groups.
     */
    public static final String PROGRESSCHANGELOG_DETAIL = "app/express/open/v1/scheduleagent/detailProgressChangeLog.do";//详情
    //工作配置
    public static final String LIST_WORKSETTING = "app/express/open/v1/workSettingagent/list.do";//列表分页
    /**
     * The work-setting group has detailByName.do beside detail.do, plus the unpaged all.do at the
     * end.
     */
    public static final String SAVE_WORKSETTING = "app/express/open/v1/workSettingagent/save.do";//列表保存
    public static final String DETAIL_WORKSETTING = "app/express/open/v1/workSettingagent/detail.do";//列表详情
    public static final String DETAIL_WORKSETTING_NAME = "app/express/open/v1/workSettingagent/detailByName.do";//列表详情(根据类型名称)
    public static final String UPDATE_WORKSETTING = "app/express/open/v1/workSettingagent/update.do";//列表修改
    public static final String REMOVE_WORKSETTING = "app/express/open/v1/workSettingagent/remove.do";//列表删除
    public static final String ALL_WORKSETTING = "app/express/open/v1/workSettingagent/all.do";//列表不分页
    //日志
    public static final String LIST_STATEMENT = "app/express/open/v1/scheduleagent/listStatement.do";//列表分页
    /**
     * The statement actions carry the noun in the action (saveStatement.do) under the shared
     * scheduleagent segment.
     */
    public static final String SAVE_STATEMENT = "app/express/open/v1/scheduleagent/saveStatement.do";//列表保存
    public static final String DETAIL_STATEMENT = "app/express/open/v1/scheduleagent/detailStatement.do";//列表详情
    public static final String UPDATE_STATEMENT = "app/express/open/v1/scheduleagent/updateStatement.do";//列表修改
    public static final String REMOVE_STATEMENT = "app/express/open/v1/scheduleagent/removeStatement.do";//列表删除

    //系统参数设置
    public static final String LIST_SYSPARAMETER_PLAN = "app/express/open/v1/sysParameteragent/listPlan.do";//列表分页
    /**
     * sysParameteragent also serves the finance parameter group further down. listPlan, listSafety
     * and listByModel are three separate list actions.
     */
    public static final String LIST_SYSPARAMETER_SAFETY = "app/express/open/v1/sysParameteragent/listSafety.do";//列表分页
    public static final String LIST_SYSPARAMETER_MODEL = "app/express/open/v1/sysParameteragent/listByModel.do";//列表分页
    //用户注册
    public static final String REGISTER_GETCHECKCODE = "app/express/open/v1/memberagent/sendCheckCode.do";
    /**
     * The memberagent group covers registration, and sendCheckCode.do is its only action that
     * isn't an entity read or write.
     */
    public static final String REGISTER_SAVE = "app/express/open/v1/memberagent/save.do";
    public static final String REGISTER_DETAIL = "app/express/open/v1/memberagent/detail.do";
    public static final String REGISTER_UPDATE = "app/express/open/v1/memberagent/update.do";
    public static final String REGISTER_UPDATEPASSWORD = "app/express/open/v1/memberagent/updatePassWord.do";
    public static final String REGISTER_UPDATENAME = "app/express/open/v1/memberagent/updateName.do";

    //忘记密码
    public static final String FORGETPASSWORDS_GETCHECKCODE = "app/express/open/v1/forgetPasswordsagent/sendCheckCode.do";
    /**
     * The password-reset module uses the same sendCheckCode.do action name as memberagent, but
     * under forgetPasswordsagent, so the two paths differ.
     */
    public static final String FORGETPASSWORDS_UPDATE = "app/express/open/v1/forgetPasswordsagent/update.do";
    //反馈信息
    public static final String SAVE_FEEDBACK = "app/express/open/v1/feedbackagent/save.do";


    /**
     * All three role and menu paths live under rolemenuagent. Their constant names share no
     * prefix.
     */
    public static final String AUTH_MENU = "app/express/open/v1/rolemenuagent/listMenu.do";
    public static final String ROLE_LIST = "app/express/open/v1/rolemenuagent/listRole.do";
    /**
     * getCurrentUserRole.do, like USER_INFO above, reaches the current user's own data rather than
     * a chosen record.
     */
    public static final String USER_ROLE = "app/express/open/v1/rolemenuagent/getCurrentUserRole.do";


    //----------财务---------
    public static final String FINANCIAL_FILED_LISTALL ="app/express/open/v1/financialStatementsagent/listFinancialStatementsFiledAll.do";  // 传递信息
    /**
     * The save, update, detail and remove actions here follow the same order as the construction
     * Filed group.
     */
    public static final String FINANCIAL_FILED_SAVE ="app/express/open/v1/financialStatementsagent/saveFinancialStatementsFiled.do";  // 传递信息-保存
    public static final String FINANCIAL_FILED_UPDATE ="app/express/open/v1/financialStatementsagent/updateFinancialStatementsFiled.do";  // 传递信息-文号更新
    public static final String FINANCIAL_FILED_DETAIL ="app/express/open/v1/financialStatementsagent/detailFinancialStatementsFiled.do";  // 传递信息-文件下载
    public static final String FINANCIAL_FILED_REMOVE ="app/express/open/v1/financialStatementsagent/removeFinancialStatementsFiled.do";  // 传递信息-文件删除

    /**
     * listAll.do and listN.do repeat the pair used by the construction group, this time under
     * financialStatementsagent.
     */
    public static final String FINANCIAL_STATEMENTS_LISTALL ="app/express/open/v1/financialStatementsagent/listAll.do";  // 小灯泡-----列表显示
    public static final String FINANCIAL_STATEMENTS_LISTN ="app/express/open/v1/financialStatementsagent/listN.do";  // 列表分页显示
    /**
     * financeExamineagent is a separate module with only a save action.
     */
    public static final String FINANCE_EXAMINE_SAVE="app/express/open/v1/financeExamineagent/save.do";//审核

    public static final String SYSPARAMETER_FINANCE_LIST="app/express/open/v1/sysParameteragent/listFinance.do";  //制度设置参数
    public static final String SYSPARAMETER_FINANCE_SAVE="app/express/open/v1/sysParameteragent/saveFinance.do";//制度设置参数保存
    public static final String SYSPARAMETER_FINANCE_UPDATE="app/express/open/v1/sysParameteragent/updateFinance.do";//制度设置参数更新
    /**
     * The action here is detaiFinance.do. Keep the string as written, because rebuilding it from
     * the detail prefix used by its siblings would produce a different path.
     */
    public static final String SYSPARAMETER_FINANCE_DETAIL="app/express/open/v1/sysParameteragent/detaiFinance.do";//制度设置参数详情
    public static final String SYSPARAMETER_FINANCE_REMOVE="app/express/open/v1/sysParameteragent/removeFinance.do";//制度设置参数删除

    //----------后勤---------
    public static final String LIST_BUYFOOD = "app/express/open/v1/logisticsagent/listBuy.do";//列表分页
    /**
     * The purchase actions carry the Buy suffix (listBuy, saveBuy and so on) under logisticsagent.
     */
    public static final String LIST_BUYFOOD_SAVE = "app/express/open/v1/logisticsagent/saveBuy.do";//列表保存
    public static final String LIST_BUYFOOD_DETAIL = "app/express/open/v1/logisticsagent/detailBuy.do";//列表详情
    public static final String LIST_BUYFOOD_UPDATE = "app/express/open/v1/logisticsagent/updateBuy.do";//表列表更新
    public static final String LIST_BUYFOOD_REMOVE = "app/express/open/v1/logisticsagent/removeBuy.do";//列表删除
    /**
     * The constant is named LIST_LOGISTICS, but its action is detailone.do, which reads a single
     * item. The update.do on the next line is a separate action from updateBuy.do.
     */
    public static final String LIST_LOGISTICS = "app/express/open/v1/logisticsagent/detailone.do";
    public static final String LIST_LOGISTICS_UPDATE = "app/express/open/v1/logisticsagent/update.do";


    /**
     * The note group is the basic five-action set under noteagent.
     */
    public static final String NOTE_LIST="app/express/open/v1/noteagent/list.do";//列表显示
    public static final String NOTE_DETAIL="app/express/open/v1/noteagent/detail.do";//详细显示
    public static final String NOTE_SAVE="app/express/open/v1/noteagent/save.do";//保存
    public static final String NOTE_UPDATE="app/express/open/v1/noteagent/update.do";//修改
    public static final String NOTE_REMOVE="app/express/open/v1/noteagent/remove.do";//废除


    //----------合同管理---------
    public static final String CONTRACT_LIST = "app/express/open/v1/contractagent/list.do";//列表显示分页
    /**
     * The contract group is the same five-action set under contractagent.
     */
    public static final String CONTRACT_SAVE = "app/express/open/v1/contractagent/save.do";//保存
    public static final String CONTRACT_DETAIL = "app/express/open/v1/contractagent/detail.do";//详细信息显示
    public static final String CONTRACT_UPDATE = "app/express/open/v1/contractagent/update.do";//修改信息
    public static final String CONTRACT_REMOVE = "app/express/open/v1/contractagent/remove.do";//废除信息

   //----考勤记录
   public static final String APPLY_VACATION_LIST="app/express/open/v1/applyagent/listVacation.do";//请假申请-列表
   /**
    * These vacation paths share applyagent with the expense-account group. vacationCount.do is the
    * only action here that counts rather than reading or writing a record.
    */
   public static final String APPLY_VACATION_ADD="app/express/open/v1/applyagent/saveVacation.do";//请假申请-新增
   public static final String APPLY_VACATION_DETAIL="app/express/open/v1/applyagent/detailVacation.do";//请假申请-详情
   public static final String APPLY_VACATION_REMOVE="app/express/open/v1/applyagent/removeVacation.do";//请假申请-删除
   public static final String APPLY_VACATION_UPDATE="app/express/open/v1/applyagent/updateVacation.do";//请假申请-修改
   public static final String APPLY_VACATION_COUNT="app/express/open/v1/applyagent/vacationCount.do";//请假申请-统计


    //----------生产---------
    public static final String DOOR_COMMUNITY_LIST = "app/express/open/v1/dooragent/list.do";  //根据项目id查询门禁机信息
    /**
     * This path has no module segment: advertisement.do sits directly under the v1 prefix.
     */
    public static final String LIST_ADVERT = "app/express/open/v1/advertisement.do";//广告投放

    //成本支出
    public static final String LIST_COSTEXPENDITURE = "app/express/open/v1/costExpenditureagent/list.do";
    /**
     * The category constants use their own module, costExpenditureCategoryagent, and its unpaged
     * action is all.do, not listAll.do.
     */
    public static final String LIST_COSTEXPENDITURE_CATEGORY = "app/express/open/v1/costExpenditureCategoryagent/list.do";
    public static final String LIST_COSTEXPENDITURE_CATEGORY_ALL = "app/express/open/v1/costExpenditureCategoryagent/all.do";
    public static final String LIST_COSTEXPENDITURE_DETAIL = "app/express/open/v1/costExpenditureagent/detail.do";
    public static final String LIST_COSTEXPENDITURE_SAVE = "app/express/open/v1/costExpenditureagent/save.do";
    public static final String LIST_COSTEXPENDITURE_UPDATE = "app/express/open/v1/costExpenditureagent/update.do";
    public static final String LIST_COSTEXPENDITURE_REMOVE = "app/express/open/v1/costExpenditureagent/remove.do";

    //物资库存
    public static final String MATERIAL_INVENTORY_BYCATEGORY_LIST = "app/express/open/v1/materialagent/listInventoryByCategory.do";  //查询物资库存
    /**
     * The inventory actions are under materialagent, beside the stock-log actions defined earlier
     * in the class.
     */
    public static final String MATERIAL_IN_BYCATEGORY_LIST = "app/express/open/v1/materialagent/listInByCategory.do";  //查询入场物资
    public static final String MATERIAL_OUT_BYCATEGORY_LIST = "app/express/open/v1/materialagent/listOutByCategory.do";  //查询出场物资
    public static final String MATERIAL_INVENTORY_STOCKINLOG_LIST = "app/express/open/v1/materialagent/listInventoryStockInLog.do";  //查询入库记录
    public static final String MATERIAL_INVENTORY_STOCKINLOG_SAVE = "app/express/open/v1/materialagent/saveInventoryStockInLog.do";  //入库登记
    public static final String MATERIAL_INVENTORY_STOCKOUTLOG_LIST = "app/express/open/v1/materialagent/listInventoryStockOutLog.do";  //查询出库记录
    public static final String MATERIAL_INVENTORY_STOCKOUTLOG_SAVE = "app/express/open/v1/materialagent/saveInventoryStockOutLog.do";  //出库登记

    /**
     * ABOUT and HELP are not .do actions. They point to HTML files under templates/ and sit
     * outside the app/express/open/v1 prefix.
     */
    public static final String ABOUT = "templates/about/about.html";
    public static final String HELP = "templates/help/help.html";

}
