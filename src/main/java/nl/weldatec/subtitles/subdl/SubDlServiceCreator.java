/*
 * Builds a Retrofit SubDlAPI client for one base URL, converting JSON with Gson. Retrofit rejects
 * a base URL whose path does not end in a slash.
 */
package nl.weldatec.subtitles.subdl;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubDlServiceCreator {
    public SubDlAPI createAPI(String baseUrl) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build().create(SubDlAPI.class);
    }
}
