package ll.dy.bean.qiji.http.config;

/**
 * Page switches: whether sign-in and registration ask for a verify code, and which rank list the
 * rank page shows.
 */
public class AppPageSetting {
    private boolean app_login_verify;
    private String app_page_rank_list_type;

    public boolean getApp_login_verify() {
        return app_login_verify;
    }

    public void setApp_login_verify(boolean app_login_verify) {
        this.app_login_verify = app_login_verify;
    }

    public String getApp_page_rank_list_type() {
        return app_page_rank_list_type;
    }

    public void setApp_page_rank_list_type(String app_page_rank_list_type) {
        this.app_page_rank_list_type = app_page_rank_list_type;
    }
}
