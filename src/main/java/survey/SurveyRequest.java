package survey;

import com.alnonia.mss.sdk.model.RatingCheckParams;
import com.alnonia.mss.sdk.model.RequestBodyKt;

/**
 * A request to the feedback server: the address under its base address and the JSON body. The
 * survey check asks for the journeys of one language, its body {"data":{"attributes":{"language":..}}}.
 */
public final class SurveyRequest {
    /** The survey check's address under the feedback server's base address (which ends with a slash). */
    public static final String CHECK_PATH = "nps/check";

    public final String path;
    public final Object body;

    public SurveyRequest(String language) {
        this.path = CHECK_PATH;
        this.body = RequestBodyKt.wrapperParams(new RatingCheckParams(language));
    }
}
