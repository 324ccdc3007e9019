/*
 * Spinner selection handler that maps the chosen position to a locale code. It passes that code to
 * a new profile interactor built from the fragment's context, which applies the language change.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.view.View;
import android.widget.AdapterView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ProfileFragment fragment;

    public LanguageSelectedListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        String strLocale = "en";

        // Positions 0, 1 and 2 give "en", "zh_cn" and "zh_tw". Any other position, for example 5,
        // falls back to "en".
        switch (position) {
            case 0:
                strLocale = "en";
                break;
            case 1:
                strLocale = "zh_cn";
                break;
            case 2:
                strLocale = "zh_tw";
                break;
            default:
                strLocale = "en";
                break;
        }
        new MEPMyProfileInteractorImpl(fragment.getContext()).changeLanguage(strLocale);

    }

    /**
     * Clearing the selection leaves the current language unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {

    }
}
