/*
 * Receives newly found place results for a location and logs a LOCATION analytics event that
 * describes it. The results are added to a shared list, falling back to the first geocoder result
 * when the list is still empty. The country, city and area names are read from the first result.
 * The event bundle holds a category derived from the source code, the location status, the access
 * permission and the previously logged location. Afterwards the presenter's view model keeps this
 * location as the previous one for the next event.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.model.geocoder.AddressComponent;
import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.model.geocoder.Result;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Objects;

public final class LocationAnalyticsConsumer implements ValueConsumer {
    /**
     * The caller's list; accept adds to it in place.
     */
    public final List results;
    /**
     * Code for how the location was chosen, mapped to the event category below.
     */
    public final int source;
    public final boolean locationAllowed;
    public final LocationPresenter presenter;
    public final AddressHolder geocoderAddress;
    public final String locationStatus;
    public final LatLng latLng;

    public LocationAnalyticsConsumer(LocationPresenter presenter, List results, AddressHolder geocoderAddress, int source, String locationStatus, boolean locationAllowed, LatLng latLng) {
        this.presenter = presenter;
        this.results = results;
        this.geocoderAddress = geocoderAddress;
        this.source = source;
        this.locationStatus = locationStatus;
        this.locationAllowed = locationAllowed;
        this.latLng = latLng;
    }

    @Override
    public final void accept(Object value) {
        LocationPresenter presenter = this.presenter;
        List results = this.results;
        AddressHolder geocoderAddress = this.geocoderAddress;
        int source = this.source;
        String locationStatus = this.locationStatus;
        boolean locationAllowed = this.locationAllowed;
        LatLng latLng = this.latLng;
        List newResults = (List) value;
        // Fails with a NullPointerException if no presenter was given, before the list is changed.
        Objects.requireNonNull(presenter);
        results.addAll(newResults);
        // Fall back to the first geocoder result when nothing else was found
        if (results.size() == 0 && geocoderAddress.address != null && ((GeoCoderAddress) geocoderAddress.address).getResults() != null && ((GeoCoderAddress) geocoderAddress.address).getResults().size() > 0) {
            results.add(((GeoCoderAddress) geocoderAddress.address).getResults().get(0));
        }
        // With no results at all, nothing is logged and the previous location stays as it was.
        if (results.size() > 0) {
            String category = "UseMyLocation";
            // All three names start empty and stay empty for any part the first result does not
            // provide.
            String country = "";
            String city = country;
            String area = city;
            if (results.size() > 0 && results.get(0) != null && ((Result) results.get(0)).getAddressComponents() != null) {
                for (AddressComponent addressComponent : ((Result) results.get(0)).getAddressComponents()) {
                    for (String type : addressComponent.getTypes()) {
                        // A component can carry several types, and later components overwrite
                        // earlier ones; for example, two country components leave the second one's
                        // long name.
                        if (type.equalsIgnoreCase("country")) {
                            country = addressComponent.getLongName();
                        } else if (type.equalsIgnoreCase("administrative_area_level_2")) {
                            area = addressComponent.getLongName();
                        } else if (type.equalsIgnoreCase("administrative_area_level_1")) {
                            city = addressComponent.getLongName();
                        }
                    }
                }
            }
            Result result = (Result) results.get(0);
            String previousCountry = presenter.viewModel.previousCountry;
            String previousCity = presenter.viewModel.previousCity;
            String previousArea = presenter.viewModel.previousArea;
            String previousStatus = presenter.viewModel.previousStatus;
            Bundle bundle = new Bundle();
            // Sources 1 to 4 pick their own category, 5 keeps the default UseMyLocation, and any
            // other value gives an empty category.
            if (source == 1) {
                category = "AutoLocation";
            } else if (source == 2) {
                category = "LocateMe";
            } else if (source == 3) {
                category = "SearchLocation";
            } else if (source == 4) {
                category = "DragMap";
            } else if (source != 5) {
                category = "";
            }
            bundle.putString("EventCategory", category);
            bundle.putString("EventLabel", "Delivery");
            bundle.putString("SelectedLocationStatus", locationStatus);
            bundle.putString("SelectedLocationCountry", country);
            bundle.putString("SelectedLocationCity", city);
            bundle.putString("SelectedLocationArea", area);
            bundle.putString("LocationAccess", locationAllowed ? "Allowed" : "NotAllowed");
            bundle.putString("PreviousLocation", String.format("%s, %s, %S", previousCity, previousCity, previousCountry));
            bundle.putString("PreviousLocationStatus", previousStatus);
            // Coordinates are added only when the stored LOC_PASS_ENABLED flag is 1 and a position
            // is known.
            if (AppPreferences.getInstance().preferences.getInt("LOC_PASS_ENABLED", 0) == 1 && latLng != null) {
                bundle.putString("Location_details", String.format("%f , %f", Double.valueOf(latLng.latitude), Double.valueOf(latLng.longitude)));
            }
            App.firebaseAnalytics.a.zza("LOCATION", bundle);
            // Saved after logging, so the next event reports this location as the previous one.
            presenter.viewModel.previousCountry = country;
            presenter.viewModel.previousCity = city;
            presenter.viewModel.previousArea = area;
            presenter.viewModel.previousStatus = locationStatus;
        }
    }
}
