/*
 * A Volley string request that posts the phone number and SMS code as form parameters. Its
 * listeners come from the constructor.
 */
package app.main.core.session;

import com.torvenix.bilko.Session.Session_SendSMS;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SmsRequest extends StringRequest {

    public final Session_SendSMS.SendSmsTask task;
    public final String phone;
    public final String code;

    public SmsRequest(Session_SendSMS.SendSmsTask task, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String phone, String code) {
        super(method, url, responseListener, errorListener);
        this.task = task;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public Map<String, String> getParams() {
        // Both values come from final fields set at construction, so later edits on the screen do
        // not reach a request that is already queued.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        return params;
    }
}
