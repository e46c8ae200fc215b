/*
 * Runs an urban-mobility request, either from offline text set on the request or over HTTP, and
 * reports a converted SDK result or an error code to the listener. When there are request ids,
 * startUmRequest first passes them through a RetryTask: denial reports OPERATION_NOT_ALLOWED and
 * permission calls startRequest. startRequest uses offline content when present, otherwise
 * executes the request URL if online, and otherwise reports NETWORK_REQUIRED. The byte override
 * decodes UTF-8 and parses it, turning parser exceptions into r0. The result and error overrides
 * convert the outcome and pass it through runOnMainThread. Every error delivery cancels the
 * request before calling the listener.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.MapEngine;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.urbanmobility.AbstractRequest;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.MapSettings;
import com.nokia.maps.m;
import com.nokia.maps.m1;
import com.nokia.maps.o2;
import com.nokia.maps.r0;
import com.nokia.maps.t0;
import com.nokia.maps.v4;
import com.nokia.maps.x_2;
import com.nokia.maps.z2;

import transit.journey.api.ParseFailedException;
import transit.journey.api.ResponseException;
import transit.journey.api.UmRequest;
import transit.journey.api.response.UmResponse;
import transit.journey.json.ResponseParser;
import transit.journey.json.model.ModelResult;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SDKType is what the listener receives, UMType is the parsed entity that convertResult turns into
 * it, and UMReqType is the request whose fields the setters and constructor fill.
 */
public abstract class AbstractUrbanRequest<SDKType, UMType, UMReqType extends UmRequest> extends
    z2<Void, ModelResult<UMType>> {

  private static final String TAG = AbstractUrbanRequest.class.getSimpleName();
  /**
   * Null makes startUmRequest skip the RetryTask check and start at once; the single-id
   * constructor wraps its id in a one-element array.
   */
  private final int[] requestIds;
  private final RequestManager.ResponseListener<SDKType> listener;
  public UMReqType request;
  /**
   * Set to true right after a result or error is handed to runOnMainThread, so when delivery is
   * posted it can flip before the listener has run.
   */
  private AtomicBoolean finished;

  static {
    o2.a(AbstractRequest.class);
  }

  public AbstractUrbanRequest(int requestId, UMReqType request,
      RequestManager.ResponseListener<SDKType> listener) {
    this(new int[]{requestId}, request, listener);
  }

  public AbstractUrbanRequest(int[] requestIds, UMReqType request,
      RequestManager.ResponseListener<SDKType> listener) {
    super(false);

    this.requestIds = requestIds;
    this.request = request;
    this.listener = listener;
    this.finished = new AtomicBoolean(false);

    // determine user language
    this.request.language = m1.b().getLanguage();
  }

  /**
   * Converts the parsed response entity into its SDK representation.
   *
   * @param result parsed response entity object
   * @return SDK representation of the respective model
   */
  public abstract SDKType convertResult(final UMType result);

  /**
   * Called by deliverError before every listener.onError, including the permission-denied path.
   */
  public abstract void cancelUmRequest();

  public abstract ResponseParser<UMType, UMReqType> getUmService();

  public void setRequestId(String requestId) {
    request.requestId = requestId;
  }

  public void setRequestName(String name) {
    request.name = name;
  }

  public void setOfflineContent(String data) {
    // Null content throws NullPointerException with this message; non-null content makes
    // startRequest parse it locally and skip both the online check and the network.
    request.offlineContent = Objects.requireNonNull(data, "Offline content can't be null.");
  }

  public void startUmRequest() {
    if (requestIds != null) {
      (new RetryTask(requestIds) {
        @Override
        public void onDenied() {
          AbstractUrbanRequest.this
              .deliverError(
                  com.here.android.mpa.urbanmobility.ErrorCode.OPERATION_NOT_ALLOWED,
                  null
              );
        }

        @Override
        public void onAllowed() {
          AbstractUrbanRequest.this.startRequest();
        }
      }).start();
    } else {
      this.startRequest();
    }
  }

  private void startRequest() {
    // We do have offline content. No HTTP needed here.
    if (request.offlineContent != null) {
      parseOfflineContent();
      return;
    }

    // Reached only without offline content; the request URL is handed to the executor only when
    // online access is enabled.
    if (MapEngine.isOnlineEnabled()) {
      this.executeOnExecutor(x_2.a(), request.getUrl());
    } else {
      // NETWORK_REQUIRED reaches the listener as NETWORK_COMMUNICATION through convertSdkError.
      this.a(ErrorCode.NETWORK_REQUIRED);
    }
  }

  @Override
  public ModelResult<UMType> a(byte[] data) throws r0 {
    try {
      // Both parser exception types become r0 with the same message, so callers see one failure
      // type; parseOfflineContent turns that into NO_CONTENT, which convertSdkError reports as
      // INVALID_RESPONSE.
      return getUmService().parse(new String(data, Charset.forName("UTF-8")), request);
    } catch (ParseFailedException e) {
      throw new r0(e.getMessage());
    } catch (ResponseException e) {
      throw new r0(e.getMessage());
    }
  }

  @Override
  public void a(final ModelResult<UMType> result) {
    runOnMainThread(new Runnable() {
      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        if (result.isError()) {
          final com.here.android.mpa.urbanmobility.ErrorCode errorCode =
              mapResponseCode(result.error.get());

          // Server errors without a message reach the listener with an empty string, whereas the
          // other error paths pass null.
          String msg = "";
          if (result.error.get().errorInfo.message != null) {
            msg = result.error.get().errorInfo.message;
          }

          deliverError(errorCode, msg);
        } else {
          // A success result that carries no value is reported as INVALID_RESPONSE instead of
          // calling onSuccess.
          if (result.value.isPresent()) {
            listener.onSuccess(convertResult(result.value.get()));
          } else {
            deliverError(com.here.android.mpa.urbanmobility.ErrorCode.INVALID_RESPONSE, null);
          }
        }
      }
    });
    finished.set(true);
  }

  @Override
  public void a(final ErrorCode error) {
    runOnMainThread(new Runnable() {
      @Override
      public void run() {
        deliverError(convertSdkError(error), null);
      }
    });
    finished.set(true);
  }

  /**
   * Maps the server status to a listener error code; only ROUTING_NOT_POSSIBLE looks at the
   * detail, so for example detail NO_COVERAGE gives NO_COVERAGE, a missing or unlisted detail
   * falls back to ROUTING_NOT_POSSIBLE, and an unlisted status gives UNKNOWN.
   */
  private com.here.android.mpa.urbanmobility.ErrorCode mapResponseCode(
      UmResponse response) {
    switch (response.status) {
      case UNAUTHORIZED:
        return com.here.android.mpa.urbanmobility.ErrorCode.INVALID_CREDENTIALS;
      case INVALID_PARAMETERS:
        return com.here.android.mpa.urbanmobility.ErrorCode.INVALID_PARAMETERS;
      case NOT_FOUND:
        return com.here.android.mpa.urbanmobility.ErrorCode.NOT_FOUND;
      case ROUTING_NOT_POSSIBLE:
        if (response.detail.isPresent()) {
          switch (response.detail.get()) {
            case DEP_ARR_TOO_CLOSE:
              return com.here.android.mpa.urbanmobility.ErrorCode.START_DESTINATION_TOO_CLOSE;
            case NO_COVERAGE:
              return com.here.android.mpa.urbanmobility.ErrorCode.NO_COVERAGE;
            case NO_STATION_NEARBY:
              return com.here.android.mpa.urbanmobility.ErrorCode.NO_STATION_NEARBY;
            default:
              break;
          }
        }
        return com.here.android.mpa.urbanmobility.ErrorCode.ROUTING_NOT_POSSIBLE;
      case UNAVAILABLE_API:
        return com.here.android.mpa.urbanmobility.ErrorCode.UNAVAILABLE_API;
      case INVALID_PERIOD:
        return com.here.android.mpa.urbanmobility.ErrorCode.INVALID_PERIOD;
      default:
        return com.here.android.mpa.urbanmobility.ErrorCode.UNKNOWN;
    }
  }

  /**
   * Folds SDK error codes into fewer listener codes: the six network and HTTP codes all become
   * NETWORK_COMMUNICATION, NO_CONTENT and NOT_ACCEPTABLE both become INVALID_RESPONSE, and
   * anything unlisted becomes UNKNOWN.
   */
  private com.here.android.mpa.urbanmobility.ErrorCode convertSdkError(ErrorCode error) {
    com.here.android.mpa.urbanmobility.ErrorCode result;
    switch (error) {
      case NOT_FOUND:
        result = com.here.android.mpa.urbanmobility.ErrorCode.NOT_FOUND;
        break;
      case OUT_OF_MEMORY:
        result = com.here.android.mpa.urbanmobility.ErrorCode.OUT_OF_MEMORY;
        break;
      case CANCEL:
      case CANCELLED:
        result = com.here.android.mpa.urbanmobility.ErrorCode.CANCELLED;
        break;
      case NO_CONTENT:
        result = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_RESPONSE;
        break;
      case NETWORK_REQUIRED:
      case SERVER_CONNECTION:
      case NETWORK_COMMUNICATION:
      case NETWORK_SERVER:
      case HTTP:
      case NETWORK_UNKNOWN:
        result = com.here.android.mpa.urbanmobility.ErrorCode.NETWORK_COMMUNICATION;
        break;
      case UNAUTHORIZED:
      case INVALID_CREDENTIALS:
        result = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_CREDENTIALS;
        break;
      case FORBIDDEN:
      case OPERATION_NOT_ALLOWED:
        result = com.here.android.mpa.urbanmobility.ErrorCode.OPERATION_NOT_ALLOWED;
        break;
      case SERVICE_UNAVAILABLE:
        result = com.here.android.mpa.urbanmobility.ErrorCode.SERVICE_UNAVAILABLE;
        break;
      case NOT_ACCEPTABLE:
        result = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_RESPONSE;
        break;
      case INVALID_PARAMETER:
        result = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_PARAMETERS;
        break;
      default:
        result = com.here.android.mpa.urbanmobility.ErrorCode.UNKNOWN;
    }
    return result;
  }

  private static void runOnMainThread(Runnable r) {
    // When MapSettings.c() is true the runnable goes to v4.a; otherwise it runs synchronously on
    // the calling thread before this method returns.
    if (MapSettings.c()) {
      v4.a(r);
    } else {
      r.run();
    }
  }

  private void deliverError(final com.here.android.mpa.urbanmobility.ErrorCode error,
      final String message) {
    // Cancelling comes before notifying, so the listener is called only after cancelUmRequest has
    // returned.
    cancelUmRequest();
    listener.onError(error, message);
  }

  public static void registerSdkRequest(m<AbstractRequest, AbstractUrbanRequest> map,
      t0<AbstractRequest, AbstractUrbanRequest> converter) {

  }

  // parse the offline content like a server response
  private void parseOfflineContent() {
    ModelResult<UMType> response = null;
    // Both catch branches return, so a failed parse is reported once through the error override
    // and never reaches the result override.
    try {
      // Offline text is re-encoded as UTF-8 bytes so it takes the same parse path as a server
      // response.
      response = a(request.offlineContent.getBytes(Charset.forName("UTF-8")));
    } catch (r0 corruptDataException) {
      this.a(ErrorCode.NO_CONTENT);
      return;
    } catch (Exception e) {
      this.a(ErrorCode.UNKNOWN);
      return;
    }

    // A parsed response, whether error or success, is delivered exactly like one from the server.
    a(response);
  }
}
