/*
 * Implements RestClient on top of one shared Spring RestTemplate whose converter list is replaced
 * by the app's own message converters. Each request method fills a map of URI variables, may build
 * an HttpEntity with Accept and Content-Type headers, and calls exchange with rootUrl plus a path
 * template, returning the converted body. The Content-Type header comes from availableHeaders,
 * which setHeader fills. Spring's NestedRuntimeException is handed to restErrorHandler when
 * setRestErrorHandler has set one, and the method then returns null; otherwise the exception
 * propagates to the caller.
 */
package nl.weldatec.subtitle.downloader.rest;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.weldatec.subtitle.downloader.dto.SubtitleDto;
import nl.weldatec.subtitle.downloader.dto.VideoDto;
import nl.weldatec.subtitle.downloader.messageconverter.ByteArrayOutputStreamMessageConverter;
import nl.weldatec.subtitle.downloader.messageconverter.ImdbMessageConverter;
import nl.weldatec.subtitle.downloader.messageconverter.LocalVideoMessageConverter;
import nl.weldatec.subtitle.downloader.messageconverter.MapMessageConverter;
import nl.weldatec.subtitle.downloader.messageconverter.SubtitleListMessageConverter;
import nl.weldatec.subtitle.downloader.messageconverter.SubtitleMessageConverter;
import nl.weldatec.subtitle.downloader.messageconverter.VideoDtoMessageConverter;
import nl.weldatec.subtitle.downloader.messageconverter.VideoListMessageConverter;
import nl.weldatec.subtitle.downloader.model.ImdbResult;
import nl.weldatec.subtitle.downloader.rest.java.util.List_SubtitleDto;
import nl.weldatec.subtitle.downloader.rest.java.util.List_VideoDto;
import nl.weldatec.subtitle.downloader.rest.java.util.Map_StringString;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.web.client.RestTemplate;

public final class RestClient_
    implements RestClient
{

    /**
     * Null until setRestErrorHandler is called; while it is null every request method rethrows the
     * exception it caught.
     */
    private org.androidannotations.rest.spring.api.RestErrorHandler restErrorHandler;
    /**
     * One template used by all methods; getRestTemplate hands out this same object, so changes
     * made through it affect every call here.
     */
    private org.springframework.web.client.RestTemplate restTemplate = new RestTemplate();
    /**
     * Only the Content-Type entry is read by the request methods; if setHeader never stored it,
     * get returns null and that null is what gets set.
     */
    private java.util.HashMap<String,String> availableHeaders = new HashMap<>();
    /**
     * Empty, so rootUrl.concat leaves each template as it is and the caller's root value alone
     * supplies the start of the URL.
     */
    private String rootUrl = "";

    public RestClient_(Context context) {
        // Clearing first means only the eight converters added below take part; any request or
        // response type none of them accepts cannot be written or read.
        restTemplate.getMessageConverters().clear();
        // RestTemplate checks converters in list order, so the first one that accepts a type and
        // media type handles it.
        restTemplate.getMessageConverters().add(new SubtitleListMessageConverter());
        restTemplate.getMessageConverters().add(new SubtitleMessageConverter());
        restTemplate.getMessageConverters().add(new ByteArrayOutputStreamMessageConverter());
        restTemplate.getMessageConverters().add(new MapMessageConverter());
        restTemplate.getMessageConverters().add(new VideoListMessageConverter());
        restTemplate.getMessageConverters().add(new VideoDtoMessageConverter());
        restTemplate.getMessageConverters().add(new LocalVideoMessageConverter());
        restTemplate.getMessageConverters().add(new ImdbMessageConverter());
    }

    /**
     * POSTs the SubtitleDto to {root}/download and returns the response body as raw bytes.
     */
    @Override
    public byte[] downloadSubtitle(String root, SubtitleDto body) {
        try {
            org.springframework.http.HttpHeaders httpHeaders_ = new org.springframework.http.HttpHeaders();
            // Asks for a binary response, which the byte[] response type then receives.
            httpHeaders_.setAccept(java.util.Collections.singletonList(org.springframework.http.MediaType.parseMediaType("application/octet-stream")));
            // The request body's content type is whatever setHeader last stored under
            // Content-Type.
            httpHeaders_.set("Content-Type", availableHeaders.get("Content-Type"));
            org.springframework.http.HttpEntity<?> requestEntity_;
            requestEntity_ = new org.springframework.http.HttpEntity<Object>(body, httpHeaders_);
            java.util.HashMap<String, Object> urlVariables_ = new java.util.HashMap<String, Object>();
            urlVariables_.put("root", root);
            org.springframework.http.ResponseEntity<byte[]> responseEntity_;
            responseEntity_ = restTemplate.exchange(rootUrl.concat("{root}/download"), org.springframework.http.HttpMethod.POST, requestEntity_, byte[].class, urlVariables_);
            return responseEntity_.getBody();
        } catch (org.springframework.core.NestedRuntimeException e) {
            // Read into a local once, so the null check and the call use the same handler even if
            // setRestErrorHandler runs in between.
            org.androidannotations.rest.spring.api.RestErrorHandler restErrorHandler_ = this.restErrorHandler;
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            // Null tells the caller the failure was already given to the error handler rather than
            // thrown.
            return null;
        }
    }

    /**
     * Uses a fixed absolute address instead of rootUrl, and sends no entity, so neither root nor
     * setHeader values affect it; prefix "m" and searchQuery "matrix" give a path ending in
     * m/matrix.json.
     */
    @Override
    public ImdbResult getImdbResult(String prefix, String searchQuery) {
        try {
            org.springframework.http.HttpEntity<?> requestEntity_ = null;
            java.util.HashMap<String, Object> urlVariables_ = new java.util.HashMap<String, Object>();
            urlVariables_.put("prefix", prefix);
            urlVariables_.put("searchQuery", searchQuery);
            org.springframework.http.ResponseEntity<ImdbResult> responseEntity_;
            responseEntity_ = restTemplate.exchange("https://v2.sg.media-imdb.com/suggests/{prefix}/{searchQuery}.json", org.springframework.http.HttpMethod.GET, requestEntity_, ImdbResult.class, urlVariables_);
            ImdbResult result_ = responseEntity_.getBody();
            return result_;
        } catch (org.springframework.core.NestedRuntimeException e) {
            org.androidannotations.rest.spring.api.RestErrorHandler restErrorHandler_ = this.restErrorHandler;
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Callers who add interceptors, converters or an error handler to this template change how
     * every method here behaves.
     */
    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * POSTs the VideoDto and asks for JSON subtitles; similarity is put in as a Double and
     * expanded from its string form, so 0.5 becomes similarity=0.5 in the query.
     */
    @Override
    public List<SubtitleDto> getSubtitles(String root, String languages, double similarity, VideoDto body) {
        try {
            org.springframework.http.HttpHeaders httpHeaders_ = new org.springframework.http.HttpHeaders();
            httpHeaders_.setAccept(java.util.Collections.singletonList(org.springframework.http.MediaType.parseMediaType("application/json")));
            httpHeaders_.set("Content-Type", availableHeaders.get("Content-Type"));
            org.springframework.http.HttpEntity<?> requestEntity_;
            requestEntity_ = new org.springframework.http.HttpEntity<Object>(body, httpHeaders_);
            java.util.HashMap<String, Object> urlVariables_ = new java.util.HashMap<String, Object>();
            urlVariables_.put("languages", languages);
            urlVariables_.put("similarity", similarity);
            urlVariables_.put("root", root);
            org.springframework.http.ResponseEntity<List_SubtitleDto> responseEntity_;
            // The response is read into List_SubtitleDto, so a converter in the list must accept
            // that class for this call to succeed.
            responseEntity_ = restTemplate.exchange(rootUrl.concat("{root}/search/subtitles?languages={languages}&similarity={similarity}"), org.springframework.http.HttpMethod.POST, requestEntity_, List_SubtitleDto.class, urlVariables_);
            List_SubtitleDto result_ = responseEntity_.getBody();
            return result_;
        } catch (org.springframework.core.NestedRuntimeException e) {
            org.androidannotations.rest.spring.api.RestErrorHandler restErrorHandler_ = this.restErrorHandler;
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * GETs subtitles for a known hash; e.g. hash "abc" and languages "en,nl" expand to
     * {root}/search/subtitles/abc?languages=en,nl.
     */
    @Override
    public List<SubtitleDto> getSubtitlesByHash(String root, String hash, String languages) {
        try {
            org.springframework.http.HttpHeaders httpHeaders_ = new org.springframework.http.HttpHeaders();
            httpHeaders_.setAccept(java.util.Collections.singletonList(org.springframework.http.MediaType.parseMediaType("application/json")));
            httpHeaders_.set("Content-Type", availableHeaders.get("Content-Type"));
            org.springframework.http.HttpEntity<?> requestEntity_;
            // Headers only and no body for this GET, yet the stored Content-Type is still sent
            // along with the JSON Accept header.
            requestEntity_ = new org.springframework.http.HttpEntity<Object>(httpHeaders_);
            java.util.HashMap<String, Object> urlVariables_ = new java.util.HashMap<String, Object>();
            urlVariables_.put("languages", languages);
            urlVariables_.put("root", root);
            urlVariables_.put("hash", hash);
            org.springframework.http.ResponseEntity<List_SubtitleDto> responseEntity_;
            responseEntity_ = restTemplate.exchange(rootUrl.concat("{root}/search/subtitles/{hash}?languages={languages}"), org.springframework.http.HttpMethod.GET, requestEntity_, List_SubtitleDto.class, urlVariables_);
            List_SubtitleDto result_ = responseEntity_.getBody();
            return result_;
        } catch (org.springframework.core.NestedRuntimeException e) {
            org.androidannotations.rest.spring.api.RestErrorHandler restErrorHandler_ = this.restErrorHandler;
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Plain GET of {root}/languages with no entity, so no Accept or Content-Type header is set.
     */
    @Override
    public Map<String,String> getSupportedLanguages(String root) {
        try {
            org.springframework.http.HttpEntity<?> requestEntity_ = null;
            java.util.HashMap<String, Object> urlVariables_ = new java.util.HashMap<String, Object>();
            urlVariables_.put("root", root);
            org.springframework.http.ResponseEntity<Map_StringString> responseEntity_;
            responseEntity_ = restTemplate.exchange(rootUrl.concat("{root}/languages"), org.springframework.http.HttpMethod.GET, requestEntity_, Map_StringString.class, urlVariables_);
            // Map_StringString is a LinkedHashMap, so iteration follows the order in which the
            // converter put the entries.
            Map_StringString result_ = responseEntity_.getBody();
            return result_;
        } catch (org.springframework.core.NestedRuntimeException e) {
            org.androidannotations.rest.spring.api.RestErrorHandler restErrorHandler_ = this.restErrorHandler;
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * Same pattern as getSupportedLanguages, against {root}/providers.
     */
    @Override
    public Map<String,String> getSupportedProviders(String root) {
        try {
            org.springframework.http.HttpEntity<?> requestEntity_ = null;
            java.util.HashMap<String, Object> urlVariables_ = new java.util.HashMap<String, Object>();
            urlVariables_.put("root", root);
            org.springframework.http.ResponseEntity<Map_StringString> responseEntity_;
            responseEntity_ = restTemplate.exchange(rootUrl.concat("{root}/providers"), org.springframework.http.HttpMethod.GET, requestEntity_, Map_StringString.class, urlVariables_);
            Map_StringString result_ = responseEntity_.getBody();
            return result_;
        } catch (org.springframework.core.NestedRuntimeException e) {
            org.androidannotations.rest.spring.api.RestErrorHandler restErrorHandler_ = this.restErrorHandler;
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * GET with no entity; filename fills a path segment and providers the query, so "movie.mkv"
     * and "a,b" expand to {root}/search/movie.mkv?providers=a,b.
     */
    @Override
    public List<VideoDto> getVideos(String root, String filename, String providers) {
        try {
            org.springframework.http.HttpEntity<?> requestEntity_ = null;
            java.util.HashMap<String, Object> urlVariables_ = new java.util.HashMap<String, Object>();
            urlVariables_.put("filename", filename);
            urlVariables_.put("root", root);
            urlVariables_.put("providers", providers);
            org.springframework.http.ResponseEntity<List_VideoDto> responseEntity_;
            responseEntity_ = restTemplate.exchange(rootUrl.concat("{root}/search/{filename}?providers={providers}"), org.springframework.http.HttpMethod.GET, requestEntity_, List_VideoDto.class, urlVariables_);
            List_VideoDto result_ = responseEntity_.getBody();
            return result_;
        } catch (org.springframework.core.NestedRuntimeException e) {
            org.androidannotations.rest.spring.api.RestErrorHandler restErrorHandler_ = this.restErrorHandler;
            if (restErrorHandler_ == null) {
                throw e;
            }
            restErrorHandler_.onRestClientExceptionThrown(e);
            return null;
        }
    }

    /**
     * A later value for the same name replaces the earlier one; of all stored names only
     * Content-Type is read by the request methods.
     */
    @Override
    public void setHeader(String headerName, String headerValue) {
        availableHeaders.put(headerName, headerValue);
    }

    /**
     * Passing null brings back the rethrow behaviour in every request method.
     */
    @Override
    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

}
