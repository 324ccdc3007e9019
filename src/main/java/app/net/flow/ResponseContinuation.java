/*
 * Holds resume state for SurveyRepository.loadResponse. invokeSuspend records the result, sets the
 * sign bit of state, and calls loadResponse again with null and this object. This class never
 * writes client, response, request or index itself.
 */
package app.net.flow;

import com.alnonia.mss.sdk.base.NPSResponse;

import repository.SurveyRepository;

import survey.SurveyClient;
import survey.SurveyRequest;

import wr.c_2;

public final class ResponseContinuation extends c_2 {
    public final SurveyRepository owner;
    public Object result;
    public int state;
    public SurveyClient client;
    public NPSResponse response;
    public SurveyRequest request;
    public int index;

    public ResponseContinuation(SurveyRepository owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object res) {
        this.result = res;
        this.state |= Integer.MIN_VALUE;
        return SurveyRepository.loadResponse(owner, null, this);
    }
}
