/*
 * Assembles Retrofit services for an API whose base URL comes from a system property with a fixed
 * default. By default, requests go through an OkHttp builder that starts with a user-agent
 * interceptor and gains one auth interceptor per registered name. A constructor taking a prebuilt
 * client instead bypasses that builder entirely. Auth interceptors live in an insertion-ordered
 * map, and the key, token and credential setters update the first interceptor of the matching type
 * in place. createService builds a fresh client from the builder on each call, so authorizations
 * must be registered before services are created.
 */
package nl.weldatec.subtitles.opensubtitles;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import nl.weldatec.subtitles.opensubtitles.auth.ApiKeyAuth;
import nl.weldatec.subtitles.opensubtitles.auth.HttpBasicAuth;
import nl.weldatec.subtitles.opensubtitles.auth.HttpBearerAuth;
import nl.weldatec.subtitles.opensubtitles.auth.UserAgentInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    private Map<String, Interceptor> apiAuthorizations;
    private OkHttpClient.Builder okBuilder;
    private Retrofit.Builder adapterBuilder;
    /**
     * When set, createService uses this client and okBuilder is never consulted.
     */
    private OkHttpClient okHttpClient;


    /**
     * The user-agent interceptor is added first, so it sits ahead of any auth interceptor added
     * later.
     */
    public ApiClient() {
        apiAuthorizations = new LinkedHashMap<String, Interceptor>();
        createDefaultAdapter();
        okBuilder = new OkHttpClient.Builder();
        okBuilder.addInterceptor(new UserAgentInterceptor());
    }

    
  public ApiClient(String authName) {
    this(new String[]{authName});
  }

    
  /**
   * The key reaches an interceptor only if authName created an ApiKeyAuth. With "Bearer", for
   * example, no ApiKeyAuth exists and the key is not stored.
   */
  public ApiClient(String authName, String apiKey) {
    this(authName);
    setApiKey(apiKey);
  }

    
  public ApiClient(String authName, String username, String password) {
    this(authName);
    setCredentials(username, password);
  }

    
  /**
   * okBuilder stays null on this path, so a later addAuthorization throws.
   */
  public ApiClient(OkHttpClient client) {
    apiAuthorizations = new LinkedHashMap<String, Interceptor>();
    createDefaultAdapter();
    okHttpClient = client;
  }

    
  /**
   * Only "Api-Key", which sends the key in an "Api-Key" header, and "Bearer" are recognised. Any
   * other name throws. A repeated name throws from addAuthorization.
   */
  public ApiClient(String[] authNames) {
    this();
    for(String authName : authNames) {
      Interceptor auth = null;
      if ("Api-Key".equals(authName)) {
        auth = new ApiKeyAuth("header", "Api-Key");
      } else if ("Bearer".equals(authName)) {
        auth = new HttpBearerAuth("bearer");
      } else {
          throw new RuntimeException("auth name \"" + authName + "\" not found in available auth names");
      }
      addAuthorization(authName, auth);
    }
  }

    
    /**
     * Registers the interceptor under a unique name and appends it to the OkHttp builder,
     * returning this for chaining.
     */
    public ApiClient addAuthorization(String authName, Interceptor authorization) {
        if (apiAuthorizations.containsKey(authName)) {
            throw new RuntimeException("auth name \"" + authName + "\" already in api authorizations");
        }
        apiAuthorizations.put(authName, authorization);
        if (okBuilder == null) {
          throw new RuntimeException("The ApiClient was created with a built OkHttpClient so it's not possible to add an authorization interceptor to it");
        }
        okBuilder.addInterceptor(authorization);
        return this;
    }

    
    /**
     * Adds every registered interceptor to the given builder in registration order.
     */
    public void addAuthsToOkBuilder(OkHttpClient.Builder okBuilder) {
        for(Interceptor apiAuthorization : apiAuthorizations.values()) {
            okBuilder.addInterceptor(apiAuthorization);
        }
    }

    
    /**
     * Replaces the internal builder with one derived from okClient and re-adds every registered
     * auth interceptor. okHttpClient is left unchanged, so when it is set it still takes
     * precedence in createService.
     */
    public void configureFromOkclient(OkHttpClient okClient) {
        this.okBuilder = okClient.newBuilder();
        addAuthsToOkBuilder(this.okBuilder);
    }

    
    /**
     * Retrofit tries converters in registration order, so String and primitive bodies are handled
     * by the scalars converter before the Gson-based one.
     */
    public void createDefaultAdapter() {
        adapterBuilder = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.opensubtitles.baseUrl", "https://api.opensubtitles.com/api/v1/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonCustomConverterFactory.create(new Gson()));
    }
    /**
     * Create an instance of the given service class.
     *
     * @param serviceClass Service class.
     * @param <S>          Service class.
     * @return Instance of the given service class.
     */
    public <S> S createService(Class<S> serviceClass) {
        if (okHttpClient != null) {
          // client(...) mutates the shared adapterBuilder, so the last client passed stays on it
          // for later builds.
          return adapterBuilder.client(okHttpClient).build().create(serviceClass);
        }
        // Each call builds a new OkHttpClient from the current builder, so interceptors added
        // afterwards affect only services created later.
        return adapterBuilder.client(okBuilder.build()).build().create(serviceClass);
    }

    
  public Retrofit.Builder getAdapterBuilder() {
    return adapterBuilder;
  }

    
  public Map<String, Interceptor> getApiAuthorizations() {
    // Returns the live map, so changes made through it affect the setters and addAuthsToOkBuilder.
    return apiAuthorizations;
  }


  public OkHttpClient.Builder getOkBuilder() {
    return okBuilder;
  }


  public ApiClient setAdapterBuilder(Retrofit.Builder adapterBuilder) {
    this.adapterBuilder = adapterBuilder;
    return this;
  }

    
  /**
   * Replacing the map does not remove interceptors already added to okBuilder; it only changes
   * what the setters and addAuthsToOkBuilder see.
   */
  public ApiClient setApiAuthorizations(Map<String, Interceptor> apiAuthorizations) {
    this.apiAuthorizations = apiAuthorizations;
    return this;
  }

    
  public ApiClient setApiKey(String apiKey) {
    // Only the first ApiKeyAuth in registration order receives the key; with none registered,
    // nothing changes.
    for (Interceptor apiAuthorization : apiAuthorizations.values()) {
      if (apiAuthorization instanceof ApiKeyAuth) {
        ApiKeyAuth keyAuth = (ApiKeyAuth) apiAuthorization;
        keyAuth.setApiKey(apiKey);
        break;
      }
    }
    return this;
  }

    
  public ApiClient setBearerToken(String bearerToken) {
    // Only the first HttpBearerAuth in registration order receives the token; with none
    // registered, nothing changes.
    for (Interceptor apiAuthorization : apiAuthorizations.values()) {
      if (apiAuthorization instanceof HttpBearerAuth) {
        HttpBearerAuth bearerAuth = (HttpBearerAuth) apiAuthorization;
        bearerAuth.setBearerToken(bearerToken);
        break;
      }
    }
    return this;
  }

    
  public ApiClient setCredentials(String username, String password) {
    // Only the first HttpBasicAuth in registration order receives the credentials; with none
    // registered, nothing changes.
    for (Interceptor apiAuthorization : apiAuthorizations.values()) {
      if (apiAuthorization instanceof HttpBasicAuth) {
        HttpBasicAuth basicAuth = (HttpBasicAuth) apiAuthorization;
        basicAuth.setCredentials(username, password);
        break;
      }
    }
    return this;
  }

    public ApiClient setDateFormat(DateFormat dateFormat) {
        return this;
    }

    public ApiClient setSqlDateFormat(DateFormat dateFormat) {
        return this;
    }
  
    public ApiClient setOffsetDateTimeFormat(DateTimeFormatter dateFormat) {
        return this;
    }
  
    public ApiClient setLocalDateFormat(DateTimeFormatter dateFormat) {
        return this;
    }
}
