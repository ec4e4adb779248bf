/*
 * Static wrappers that each send one request through RestClient, forwarding the caller's parameter
 * map and the success, failure and error callbacks. Most methods POST the map to a fixed path,
 * while appAvatarUpload uploads a file and getApi sends a GET to a URL the caller gives. Two
 * methods choose their target at call time. getVodParse can fetch an outside URL and rewrap the
 * reply so that an IHttpCallBack decodes it like a server response. searchList takes its path and
 * a signature parameter from the box configuration held by App.
 */
package ll.dy.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.callback.ISuccess;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.App;
import ll.dy.bean.cms.BoxBean;
import ll.dy.bean.cms.Urlparse;
import ll.dy.util.KeyUtil;
import ll.dy.util.CryptoUtil;

/**
 * Has no fields; each static method builds a new RestClient request per call and passes the
 * callbacks on as given, except where getVodParse puts its own success handler in between.
 */
public class QJHttpMethod {

    /**
     * The map goes to params as given; nothing is added, renamed or checked here, so the caller
     * supplies every field the endpoint expects.
     */
    public static void appRegisterV133(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/appRegisterV133").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void appLogin(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/appLogin").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void getTopicList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/topicList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    /**
     * Posts to vodDetail3, a path that differs from the method name; the reply reaches success
     * with no handling in between.
     */
    public static void getVodDetail(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/vodDetail3").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void getTypeFilterVodList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/typeFilterVodList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void appUpdate(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/appUpdate").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void requestUpdate(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/requestUpdate").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    /**
     * Chooses between two routes by the player_parse_type entry. On the outside route, success
     * must be an IHttpCallBack, because the reply is handed to it as a re-encrypted string.
     */
    public static void getVodParse(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        // The comparison is with the string "2", so an Integer 2 stored in the map falls through
        // to the server vodParse route.
        if("2".equals(hashMap.get("player_parse_type"))){
            // Only base_api is used on this route: the request sends an empty map by GET, so no
            // other entry of hashMap goes out.
            String base_api = (String)hashMap.get("base_api");
            RestClient.create().url(base_api).params(new HashMap()).success(
                    new ISuccess() {
                        // Reshapes a success reply from base_api into the envelope the server
                        // route would send, so the same callback can parse either route.
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // A success callback of any other type throws ClassCastException
                                // here, which the catch below reports through error with code 100.
                                IHttpCallBack httpCallBack = (IHttpCallBack)success;
                                JSONObject resJsonObj = JSON.parseObject(response);
                                // Only a code of 200 is accepted; any other reply goes to error
                                // with its msg, and success is not called.
                                if("200".equals(resJsonObj.getString("code"))){
                                    // For example, a reply with code 200 and a url member becomes
                                    // a result with code 1 whose data.json holds that whole reply
                                    // as text.
                                    QJHttpResult<Urlparse> qJHttpResult = new QJHttpResult<>();
                                    qJHttpResult.code = 1;
                                    Urlparse urlparse = new Urlparse();
                                    urlparse.json = resJsonObj.toJSONString();
                                    qJHttpResult.data = urlparse;

                                    // Gson writes the result so fastjson can re-read it and take
                                    // the data object out by key, which relies on that field
                                    // serializing under the name data.
                                    JSONObject jsonObject = JSON.parseObject(new Gson().toJson(qJHttpResult));
                                    // Encrypted with the same key and IV arguments that
                                    // IHttpCallBack passes to decrypt, and the ciphertext replaces
                                    // the object, so the callback's decrypt step restores the
                                    // Urlparse.
                                    String strEncode = CryptoUtil.encrypt(
                                            jsonObject.getJSONObject("data").toJSONString(),
                                            "your-16-byte-key",
                                            "your-16-byte-key");
                                    jsonObject.put("data",strEncode);
                                    httpCallBack.onSuccess(jsonObject.toJSONString());
                                }else{
                                    error.onError(100,resJsonObj.getString("msg"));
                                }
                            } catch (Exception e) {
                                // Failures from parsing, the cast or encryption reach error with
                                // code 100 and the exception message, which may be null.
                                error.onError(100,e.getMessage());
                            }
                        }
                    }).failure(failure).error(error).build().get();
        }else{
            // Any other value, including a missing entry, posts the full map to the server
            // vodParse path with the caller's callbacks.
            RestClient.create().url("/api.php/qijiappapi.index/vodParse").params(hashMap).success(success).failure(failure).error(error).build().post();
        }
    }

    public static void sendDanmu(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/sendDanmu").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void userVipCenter(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/userVipCenter").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void userBuyVip(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/userBuyVip").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void mineInfo(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/mineInfo").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void suggest(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/suggest").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void commentTipOff(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/commentTipOff").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void getDanmuList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/danmuList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void getVodWeekList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/vodWeekList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void userCardSale(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/userCardSale").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void inviteLogs(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/inviteLogs").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void collect(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/collect").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    /**
     * collect and deleteCollect post to separate paths; which item is affected depends only on the
     * map contents.
     */
    public static void deleteCollect(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/deleteCollect").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void collectionList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/collectList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void modifyUserNickName(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/modifyUserNickName").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void modifyPassword(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/modifyPassword").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void userPointsLogs(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/userPointsLogs").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void commentList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/commentList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void topicVodList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/topicVodList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void noticeList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/noticeList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    /**
     * Sends the file through upload() with no parameter map, so no other fields go with the avatar
     * at this level.
     */
    public static void appAvatarUpload(File file, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/appAvatarUpload").file(file).success(success).failure(failure).error(error).build().upload();
    }

    public static void getRankList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/rankListV134").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void watchRewardAd(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/watchRewardAd").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void sendComment(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/sendComment").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void childrenCommentList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/childrenCommentList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void userNoticeList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/userNoticeList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void userNoticeType(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/userNoticeType").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void systemHotLevelVodList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/systemHotLevelVodList").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    public static void find(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/find").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    /**
     * Resolves the path and an optional signature parameter from the box configuration before
     * posting; with no configuration it acts like the plain wrappers.
     */
    public static void searchList(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        String url = "/api.php/qijiappapi.index/searchList";
        // A null configuration skips both steps, leaving the default path and the map as given.
        BoxBean boxConfig = App.getBoxConfig();
        if(boxConfig!=null){
            String searchName = boxConfig.getSearch_name();
            // A non-empty search_name replaces only the final segment after the fixed api prefix;
            // null or empty keeps searchList.
            if(searchName!=null && searchName.length()!=0){
                url = "/api.php/qijiappapi.index/"+searchName;
            }
            String signatureName = boxConfig.getSignature_name();
            String signatureValue = boxConfig.getSignature_value();
            // The signature goes in only when both its name and value are non-empty; if either is
            // missing the map is left as it was.
            if(signatureName!=null && signatureName.length()!=0 && signatureValue!=null && signatureValue.length()!=0){
                // rotate the decoded value by 8 characters before re-encoding it
                String keyDecode = KeyUtil.decode(signatureValue);
                // For example, "ABCDEFGHIJ" becomes "IJABCDEFGH". A decoded value shorter than 8
                // throws StringIndexOutOfBoundsException, which nothing here catches, and one of
                // exactly 8 comes back unchanged.
                String newKeyDecode = keyDecode.substring(8)+keyDecode.substring(0,8);
                // Writes into the caller's map, so the entry is still there after the call, and a
                // second call with the same map overwrites that key.
                hashMap.put(signatureName,KeyUtil.encode(newKeyDecode));
            }
        }
        RestClient.create().url(url).params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    /**
     * Posts like the other wrappers and does not store the reply, so the configuration that
     * searchList reads from App is not set here.
     */
    public static void getboxconfignew(Map hashMap, final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url("/api.php/qijiappapi.index/getboxconfignew").params(hashMap).success(success).failure(failure).error(error).build().post();
    }

    /**
     * The URL comes from the caller and the request is a GET with an empty map, the same shape as
     * the outside fetch in getVodParse, but the reply goes to success without any rewrapping or
     * encryption.
     */
    public static void getApi(String url,final ISuccess success, final IFailure failure, final IError error) {
        RestClient.create().url(url).params(new HashMap()).success(success).failure(failure).error(error).build().get();
    }
}
