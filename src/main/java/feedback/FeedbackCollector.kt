package feedback

/** The collector of the feedback server's answers to a rating (app.rating.RatingRequestJob): NpsResponseHandler. */
typealias FeedbackCollector = NpsResponseHandler
