package app.geocode

/** One reverse-geocoded address as LocationGeocoder hands it on; a missing part is "". */
data class AddressInfo(
    val fullAddress: String,
    val city: String,
    val region: String,
    val countryCode: String
)
