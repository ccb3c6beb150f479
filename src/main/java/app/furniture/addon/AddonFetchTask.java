package app.furniture.addon;

import android.os.AsyncTask;
import android.util.Base64;

import evrolor.addon_mcpe_furniture.FurnitureHAddons;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Fetches the addon list off the main thread, then passes the response text, or an empty text on
 * failure, to showResults on the main thread.
 */
public class AddonFetchTask extends AsyncTask<Void, Void, String> {

    public final FurnitureHAddons addonsScreen;


    public AddonFetchTask(FurnitureHAddons addonsScreen){
           this.addonsScreen=addonsScreen;
    }

    @Override
    public String doInBackground(Void... voids) {
        // If decoding fails, url stays null and the request setup below fails inside the catch.
        String url= null;
        try {
            url = new String(Base64.decode("aHR0cDovL2xpdmVtb3ZpZXMuY2x1Yi9hcGkvanNvbi5waHA/c2VhcmNoPUZ1cm5pdHVyZQ==", Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            HashMap<String, String> parameters = new HashMap<>();
            HttpRequest httpRequest = new HttpRequest(url);
            httpRequest.connection.setDoInput(true);
            httpRequest.connection.setRequestMethod(HttpRequest.HttpMethod.POST.name());
            httpRequest.connection.setDoOutput(true);
            httpRequest.outputStream = httpRequest.connection.getOutputStream();
            // The map is empty, so the POST body is empty.
            httpRequest.writeParameters(parameters);
            return httpRequest.readResponse();
        } catch (Exception e) {
            // No body on failure: the empty text takes parseAddonJson's failure path.
            return "";
        }
    }

    @Override
    public void onPostExecute(String data) {

        FurnitureHAddons.showResults(addonsScreen, data);
    }
}
