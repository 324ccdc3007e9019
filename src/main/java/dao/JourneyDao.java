package dao;

import com.alnonia.mss.sdk.db.entity.Journey;

import java.util.List;

/**
 * The feedback SDK's journeys, one row each in table jo.
 */
public interface JourneyDao {
    void insertAll(List<Journey> journeys);

    /** Drops every stored journey (before a survey download stores the server's). */
    void deleteAll();

    /** The journey stored for this function code, or null when there is none. */
    Journey findByFunctionCode(String functionCode);
}
