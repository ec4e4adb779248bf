/*
 * Turns a raw success response into a typed result: the body's data field is decrypted and
 * reparsed as a JSON object, then Gson maps the whole body onto the subclass's type argument and
 * passes it to onSuccess(T).
 */
package ll.dy.net;

import android.util.Log;

import com.lordavo.robot.core.net.callback.ISuccess;
import com.lordavo.robot.core.utils.file.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ll.dy.util.CryptoUtil;

import org.json.JSONObject;

//用http来获取数据的泛型
public abstract class IHttpCallBack<T> implements ISuccess {

    //请求成功时执行的方法，该方法在子类实现，作为泛型返回的参数
    public abstract void onSuccess(T data);

    @Override
    public void onSuccess(String response) {
        try {
            Log.i("IHttpCallBack1",response);
            JSONObject jsonObject = new JSONObject(response);
            // A data string of four characters or fewer is removed, so that member stays unset in
            // the bean.
            if(jsonObject.has("data") && jsonObject.getString("data").length()>4){
                String strResponse = CryptoUtil.decrypt(jsonObject.getString("data").replaceAll("\\\\",""), "your-16-byte-key", "your-16-byte-key");
                jsonObject.putOpt("data",new JSONObject(strResponse));
            }else{
                jsonObject.remove("data");
            }
            response = jsonObject.toString();
            //得到参数类T
            Type type = ((ParameterizedType) getClass().
                    getGenericSuperclass()).getActualTypeArguments()[0];
            //将T解析
            T bean = GsonUtils.getInstance().fromJson(response, type);
            onSuccess(bean);
        } catch (Exception e) {
            // Any exception, including one from a subclass with no concrete type argument, is only
            // printed, and onSuccess(T) is then not called.
            e.printStackTrace();
        }
    }
}
