package dao;

import com.alnonia.mss.sdk.db.entity.Journey;

import java.util.List;

/**
 * The feedback SDK's journeys, one row each in table jo.
 */
public interface JourneyDao {
    void insertAll(List<Journey> journeys);

    /** The journey stored for this function code, or null when there is none. */
    Journey findByFunctionCode(String functionCode);
}
