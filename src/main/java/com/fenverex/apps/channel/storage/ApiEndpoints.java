/*
 * Holds the server URLs in one place. Each builder method joins the base URL, the API version, a
 * resource path and an action name. Every path constant ends in a slash and no action name does,
 * so the parts join without extra separators. The HTTP_POST and HTTP_GET strings sit alongside for
 * callers that name a request method.
 */
package com.fenverex.apps.channel.storage;

public class ApiEndpoints {

    public static final String HTTP_POST = "POST";
    public static final String HTTP_GET = "GET";

    /**
     * Read once, at class load, from the api.base.url system property, falling back to the
     * built-in host. The value must end in a slash because the version segment is appended
     * directly after it.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://api.fitness-app.example/service/");
    public static final String API_VERSION = "v1/";
    /**
     * Resource segments, each appended after API_VERSION.
     */
    public static final String USER_PATH = "user/";
    public static final String IMAGE_PATH = "image/";
    public static final String VIDEO_PATH = "video/";
    public static final String ACTIVITY_PATH = "act/";
    public static final String WEB_PATH = "web/";
    public static final String PLAN_PATH = "plan/";
    public static final String VERSION_PATH = "version/";

    /**
     * Action names are appended last and used verbatim as the final URL segment.
     */
    public static final String SEND_CODE = "sendCode";
    public static final String REGISTER = "register";
    public static final String UPLOAD_IMAGE = "uploadImage";
    public static final String FORGET_PASSWORD = "forgetPassword";
    public static final String LOGIN = "login";
    public static final String THEME_PLAN = "themePlan";
    public static final String THEME_LIST = "themeList";
    public static final String PLAN_DETAIL = "planDetail";
    public static final String PLAN_COMMENT_LIST = "planCommentList";
    public static final String PLAN_COMMENT = "planComment";
    public static final String THIRD_LOGIN = "thridLogin";
    public static final String FEEDBACK = "feedback";
    public static final String FIND_ACTIVITY_LIST = "findActivityList";
    public static final String UPDATE_ACTIVITY_UP = "updateActivityUp";
    public static final String FIND_USER_INFORMATION = "findUserInformation";
    public static final String GET_USER_INFO = "getUserInfo";
    public static final String UPDATE_USER_SETTING = "updateUserSetting";
    public static final String FIND_NOTICE_LIST = "findNoticeList";
    public static final String UPDATE_USER = "updateUser";
    public static final String FIND_USER_DYNAMIC_LIST = "findUserDynamicList";
    public static final String SHARE_SUCCESS = "shareSuccess";
    public static final String VIDEO = "video";
    public static final String SHARE = "share";
    public static final String SYNC_PLAN = "syncPlan";
    public static final String AGREEMENT = "agreement";
    public static final String ABOUT = "about";
    public static final String FIND_VERSION = "findVersion";
    public static final String REPLAY_PLAN = "replayPlan";
    public static final String ADAGE_LIST = "adageList";
    public static String sendCodeUrl() {
        return BASE_URL + API_VERSION + USER_PATH + SEND_CODE;
    }

    public static String registerUrl() {
        return BASE_URL + API_VERSION + USER_PATH + REGISTER;
    }

    /**
     * Uses the image segment, giving .../v1/image/uploadImage.
     */
    public static String uploadImageUrl() {
        return BASE_URL + API_VERSION + IMAGE_PATH + UPLOAD_IMAGE;
    }

    public static String loginUrl() {
        return BASE_URL + API_VERSION + USER_PATH + LOGIN;
    }

    /**
     * Uses the same user segment as login: .../v1/user/forgetPassword.
     */
    public static String forgetPasswordUrl() {
        return BASE_URL + API_VERSION + USER_PATH+ FORGET_PASSWORD;
    }

    /**
     * Plan and theme endpoints sit under the video segment, for example .../v1/video/themePlan.
     */
    public static String themePlanUrl() {
        return BASE_URL + API_VERSION + VIDEO_PATH + THEME_PLAN;
    }

    public static String themeListUrl() {
        return BASE_URL + API_VERSION + VIDEO_PATH + THEME_LIST;
    }

    public static String planDetailUrl() {
        return BASE_URL + API_VERSION + VIDEO_PATH + PLAN_DETAIL;
    }

    public static String planCommentListUrl() {
        return BASE_URL + API_VERSION + VIDEO_PATH + PLAN_COMMENT_LIST;
    }

    public static String planCommentUrl() {
        return BASE_URL + API_VERSION + VIDEO_PATH + PLAN_COMMENT;
    }

    /**
     * Third-party login shares the user segment, and its action string is used exactly as written.
     */
    public static String thirdLoginUrl() {
        return BASE_URL + API_VERSION + USER_PATH + THIRD_LOGIN;
    }

    public static String feedbackUrl() {
        return BASE_URL + API_VERSION + USER_PATH + FEEDBACK;
    }

    /**
     * Activity endpoints use the act/ segment: .../v1/act/findActivityList.
     */
    public static String findActivityListUrl() {
        return BASE_URL + API_VERSION + ACTIVITY_PATH + FIND_ACTIVITY_LIST;
    }

    public static String updateActivityUpUrl() {
        return BASE_URL + API_VERSION + ACTIVITY_PATH + UPDATE_ACTIVITY_UP;
    }

    /**
     * findUserInformation and getUserInfo are separate actions with separate URLs under user/.
     */
    public static String findUserInformationUrl() {
        return BASE_URL + API_VERSION + USER_PATH + FIND_USER_INFORMATION;
    }

    public static String getUserInfoUrl() {
        return BASE_URL + API_VERSION + USER_PATH + GET_USER_INFO;
    }

    public static String updateUserSettingUrl() {
        return BASE_URL + API_VERSION + USER_PATH + UPDATE_USER_SETTING;
    }

    public static String findNoticeListUrl() {
        return BASE_URL + API_VERSION + USER_PATH + FIND_NOTICE_LIST;
    }

    public static String updateUserUrl() {
        return BASE_URL + API_VERSION + USER_PATH + UPDATE_USER;
    }

    public static String findUserDynamicListUrl() {
        return BASE_URL + API_VERSION + USER_PATH + FIND_USER_DYNAMIC_LIST;
    }

    /**
     * Built on the web/ segment: .../v1/web/shareSuccess.
     */
    public static String shareSuccessUrl() {
        return BASE_URL + API_VERSION + WEB_PATH + SHARE_SUCCESS;
    }

    public static String videoUrl() {
        return BASE_URL + API_VERSION + WEB_PATH + VIDEO;
    }

    /**
     * The only builder with two resource segments, web/ then plan/, giving .../v1/web/plan/share.
     * It is the only place PLAN_PATH appears.
     */
    public static String planShareUrl() {
        return BASE_URL + API_VERSION + WEB_PATH + PLAN_PATH + SHARE;
    }

    /**
     * Sync and replay both sit under the video segment: .../v1/video/syncPlan and
     * .../v1/video/replayPlan.
     */
    public static String syncPlanUrl() {
        return BASE_URL + API_VERSION + VIDEO_PATH + SYNC_PLAN;
    }

    public static String replayPlanUrl() {
        return BASE_URL + API_VERSION + VIDEO_PATH + REPLAY_PLAN;
    }

    /**
     * Agreement and about URLs are under web/, like the share URLs.
     */
    public static String agreementUrl() {
        return BASE_URL + API_VERSION + WEB_PATH + AGREEMENT;
    }

    public static String aboutUrl() {
        return BASE_URL + API_VERSION + WEB_PATH + ABOUT;
    }

    /**
     * Version lookup has its own segment: .../v1/version/findVersion.
     */
    public static String findVersionUrl() {
        return BASE_URL + API_VERSION + VERSION_PATH + FIND_VERSION;
    }

    /**
     * Built under the video segment as well: .../v1/video/adageList.
     */
    public static String adageListUrl() {
        return BASE_URL + API_VERSION + VIDEO_PATH + ADAGE_LIST;
    }
}
