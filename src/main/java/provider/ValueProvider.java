package provider;

/**
 * A value handed over when it is asked for, not before: the survey session's journey store
 * (repository.SurveyRepository), whose database is opened only once the session needs it.
 */
public interface ValueProvider {
    Object get();
}
