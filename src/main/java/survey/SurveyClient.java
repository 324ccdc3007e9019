package survey;

import android.util.Log;

import com.alnonia.mss.sdk.base.NPSResponse;
import com.alnonia.mss.sdk.model.MSSModel;
import com.alnonia.mss.sdk.model.NPSData;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import question.serialization.QuestionJson;

/**
 * The feedback server's client for a survey session: posts a SurveyRequest as JSON to the server's
 * base address with the SDK's extra parameters as headers (the session token's among them) and
 * reads the answer, {"data":{"attributes":{forcePopUp, journeyList, language}}}, with the SDK's
 * question Gson (question types as "rating_text"). No answer (no server, a status other than 2xx)
 * gives null.
 */
public final class SurveyClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Type CHECK_ANSWER = new TypeToken<NPSResponse<NPSData<MSSModel>>>() {}.getType();
    /** The feedback server's HTTP client (the survey check's and the rating's, a2_2 kind 0). */
    public static final OkHttpClient http = new OkHttpClient();

    public final String baseUrl;
    public final Map<?, ?> headers;

    public SurveyClient(String baseUrl, Map<?, ?> headers) {
        this.baseUrl = baseUrl;
        this.headers = headers;
    }

    public NPSResponse<NPSData<MSSModel>> post(SurveyRequest request) {
        try (Response response = http.newCall(newRequest(baseUrl + request.path, QuestionJson.gson.toJson(request.body), headers)).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.w("Feedback", "survey check not answered: HTTP " + response.code());
                return null;
            }
            return QuestionJson.gson.fromJson(body.string(), CHECK_ANSWER);
        } catch (IOException e) {
            Log.w("Feedback", "survey check not answered", e);
            return null;
        }
    }

    /** A POST of json to address, with the feedback SDK's extra parameters as headers. */
    public static Request newRequest(String address, String json, Map<?, ?> headers) {
        Request.Builder builder = new Request.Builder()
                .url(address)
                .post(RequestBody.create(json, JSON));
        for (Map.Entry<?, ?> header : headers.entrySet()) {
            builder.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
        return builder.build();
    }
}
