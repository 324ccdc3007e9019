/*
 * Holds resume state for SurveyRepository.loadSession. invokeSuspend records the result, sets the
 * sign bit of state, and calls loadSession again with null and this object. This class never
 * writes client or session itself.
 */
package app.net.flow;

import kotlin.coroutines.Continuation;

import provider.ValueProvider;

import repository.SurveyRepository;

import survey.SurveyClient;

import wr.c_2;

public final class SessionContinuation extends c_2 {
    public final SurveyRepository owner;
    public Object result;
    public int state;
    public SurveyClient client;
    public ValueProvider session;

    public SessionContinuation(SurveyRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object res) {
        this.result = res;
        this.state |= Integer.MIN_VALUE;
        return SurveyRepository.loadSession(owner, null, this);
    }
}
