/*
 * Manages one API client for its manager. It connects the client, queues calls made while the
 * client is not connected, runs them once it connects, and fails them when the connection cannot
 * be recovered. Calls enter through OooOooO, which runs a call at once or queues it and starts
 * OooOoo. Connection callbacks end in OooO0oO on success, OooO0oo on disconnect and Oooo000 on
 * failure, and callbacks that arrive on a different looper are posted to the manager's handler.
 * Delayed handler messages, keyed by OooO00o_11 or by a pending feature record, drive the
 * keep-alive timer, the resume timeouts and the feature retries.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.welritia.callbreakplay.ArrayMap;
import com.welritia.callbreakplay.FeatureUtils;
import com.welritia.callbreakplay.RegistrationHolder;
import com.welritia.callbreakplay.ConnectionListener;
import com.welritia.callbreakplay.SignInHelper;
import com.welritia.callbreakplay.AutoRetryClient;
import com.welritia.callbreakplay.ObjectUtils;
import com.welritia.callbreakplay.ApiKey;
import com.welritia.callbreakplay.RegisterMethod;
import com.welritia.callbreakplay.ConnectionResult;
import com.welritia.callbreakplay.ApiFeature;
import com.welritia.callbreakplay.FeatureCheckedCall;
import com.welritia.callbreakplay.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

// 각각의 Api 마다 생성되는 클래스
// 하나의 클라이언트의 연결 상태와 대기중인 Api call 들을 관리함
public final class Oooo000<O extends com.google.android.gms.common.api.OooO00o.OooO0o>
        implements com.google.android.gms.common.api.OooO0OO.OooO00o, com.google.android.gms.common.api.OooO0OO.OooO0O0 {

    // 이 인스턴스를 관리하는 매니저 참조
    final OooO0O0 OooO00o;

    // 클라이언트 객체 - Api의 실제 API 기능을 수행하는 인스턴스
    @NotOnlyInitialized
    private final com.google.android.gms.common.api.OooO00o.OooOO0 OooO00o_10;

    // 이 인스턴스를 구분하는 ApiKey
    private final ApiKey<O> OooO00o_11;

    // 클라이언트가 연결되지 않은 상태에서 대기중인 ApiCall 로서 client가 연결이 성립될 때 실행되어야 함
    private final Queue<o0Oo0oo> OooO00o_5;

    // 연결 결과를 알려줄 리스너들
    private final Set<ConnectionListener> OooO00o_6;

    // 리스너 키별 등록 정보
    private final Map<ApiFeature<?>, RegistrationHolder> OooO00o_7;

    // 필요한 Feature 가 없어서 대기중인 기록 리스트
    private final List<Oooo0> OooO00o_8;

    // 마지막 연결 실패 결과 (연결이 성립되면 null)
    private ConnectionResult OooO00o_9;

    /**
     * Counter that starts at 0, is raised by OooOooo and is read by OooOOOo.
     */
    private int OooO0O0_4;

    /**
     * Holds a value only when the client requires sign-in. It is connected together with the
     * client in OooOoo and disconnected on every failure in Oooo000.
     */
    private final SignInHelper OooO00o_14;
    /**
     * Value taken from googleApi.OooO0oo(). It is passed with failure results to the manager's
     * OooO0oO and to OooOOoo, and is returned by OooOOOO.
     */
    private final int OooO00o_13;
    /**
     * Gets the disconnect cause and message in OooO0oo and OooO0Oo on sign-out, is handed to every
     * task before it runs, and its OooO0o0 check keeps an idle connection open.
     */
    private final OooO OooO00o_12;
    /**
     * Resume flag. It is set on disconnect, or on a failure with code 18, and is cleared by
     * OooOO0O. While it is true, delayed messages 9 and 11 may be pending, Oooo0 reconnects, and
     * OooOoO skips feature retries.
     */
    private boolean OooO0O0_3;

    public Oooo000(OooO0O0 manager, com.google.android.gms.common.api.OooO0O0 googleApi) {
        OooO00o_9 = null;
        OooO00o_6 = new HashSet<>();
        OooO00o_7 = new HashMap<>();
        OooO00o_8 = new ArrayList<>();
        OooO0O0_4 = 0;

        this.OooO00o = manager;

        this.OooO00o_5 = new LinkedList<>();

        // The client is built on the looper of the manager's handler with this object as its
        // callbacks, so connection events come back into OoooOOO, OoooOO0 and OooOo0o.
        this.OooO00o_10 = googleApi.OooO(OooO0O0.OooOOo(manager).getLooper(), this);

        this.OooO00o_11 = googleApi.OooO0o();

        this.OooO00o_12 = new OooO();

        this.OooO00o_13 = googleApi.OooO0oo();

        // OooOoo reaches the helper only when requiresSignIn is true, so it is left null for
        // clients that don't need one.
        if (OooO00o_10.requiresSignIn()) {
            OooO00o_14 = googleApi.OooOO0(OooO0O0.OooOOo0(manager), OooO0O0.OooOOo(manager));
        } else {
            OooO00o_14 = null;
        }
    }

    /**
     * Removes any pending message 12 for this key before sending a new one after the manager's
     * OooOOOo delay. Repeated calls therefore push the timer forward instead of stacking messages.
     */
    private final void OooO() {
        OooO0O0.OooOOo(this.OooO00o).removeMessages(12, OooO00o_11);
        Handler handler = OooO0O0.OooOOo(this.OooO00o);

        Message message = handler.obtainMessage(12, OooO00o_11);
        handler.sendMessageDelayed(message, OooO0O0.OooOOOo(this.OooO00o));
    }

    // 요청된 Feature 중 클라이언트가 지원하지 않거나 버전이 낮은 첫 번째 Feature 를 반환 (모두 지원하면 null)
    private final Feature OooO0O0(Feature[] requiredFeatures) {
        // A null or empty request means nothing is missing, so null is returned without asking the
        // client for its features.
        if (requiredFeatures != null && requiredFeatures.length != 0) {

            Feature[] availableFeatures = this.OooO00o_10.getAvailableFeatures();
            if (availableFeatures == null) {
                availableFeatures = new Feature[0];
            }

            int count = availableFeatures.length;
            // Keys are feature names and values are versions. When a name appears twice, the later
            // entry overwrites the earlier one.
            Map availableFeaturesMap = new ArrayMap<>(count);

            // 클라이언트가 가용할 수 있는 작업들에 대한 정보를 map으로 구성한다. map의 key와 value는 각각 getName()과 getVersion()을 말한다.
            for (int i = 0; i < count; ++i) {
                Feature available = availableFeatures[i];
                availableFeaturesMap.put(available.getName(), available.getVersion());
            }

            // 호출된 작업의 데이터를 가져와서 클라이언트가 사용할수 있는 작업인지를 체크한다.
            for (Feature required : requiredFeatures) {
                Long version = (Long) availableFeaturesMap.get(required.getName());
                // For example, a required version 5 against an available version 3 returns that
                // feature, and so does a name the client doesn't list at all.
                if (version == null || version < required.getVersion()) {
                    return required;
                }
            }
        }

        return null;
    }

    // 등록된 리스너들 모두에게 연결 결과를 알려준다(성공이든 혹은 실패든)
    private final void OooO0OO(ConnectionResult result) {
        for (ConnectionListener listener : this.OooO00o_6) {
            // Only a result equal to RESULT_SUCCESS carries the endpoint package name; every
            // failure passes null.
            String packageName = ObjectUtils.equals(result, ConnectionResult.RESULT_SUCCESS)
                    ? this.OooO00o_10.getEndpointPackageName() : null;
            listener.onComplete(this.OooO00o_11, result, packageName);
        }

        // 알림이 끝나면 리스너 목록은 모두 비워준다.
        this.OooO00o_6.clear();
    }

    /**
     * Fails every queued call with the given status, with no filter by type.
     */
    private final void OooO0Oo(Status status) {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(this.OooO00o));
        OooO0o0(status, null, false);
    }

    private final void OooO0o() {
        // Iterates over a copy because calls that ran are removed from the real queue inside the
        // loop. Calls that return false are still waiting for a feature and stay queued.
        List<o0Oo0oo> copy = new ArrayList<>(this.OooO00o_5);

        int size = copy.size();

        // 클라이언트가 연결되어 있는 동안 대기중인 작업을 실행하고, 실행된 작업은 큐에서 제거
        for (int i = 0; i < size; ++i) {
            o0Oo0oo apiCall = copy.get(i);
            // Connection is checked before each call because running a call can disconnect the
            // client, as the DeadObjectException path in OooOO0 does.
            if (!this.OooO00o_10.isConnected()) {
                break;
            }

            if (this.OooOO0o(apiCall)) {
                this.OooO00o_5.remove(apiCall);
            }
        }
    }

    // 대기중인 작업들을 status 또는 exception 중 하나로 실패 처리한다 (둘 중 하나만 null 이어야 함)
    // onlyTypeTwoCalls 가 true 이면 OooO00o 값이 2인 작업만 처리한다
    private final void OooO0o0(Status status, Exception exception, boolean onlyTypeTwoCalls) {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(this.OooO00o));
        // Passing both as null, or both as non-null, throws before any call is touched.
        if ((status == null) == (exception == null)) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }
        Iterator<o0Oo0oo> iterator = this.OooO00o_5.iterator();
        while (iterator.hasNext()) {
            o0Oo0oo apiCall = iterator.next();
            // With the filter on, calls whose OooO00o field isn't 2 stay in the queue untouched.
            if (onlyTypeTwoCalls && apiCall.OooO00o != 2) {
                continue;
            }
            if (status != null) {
                apiCall.OooO00o(status);
            } else {
                apiCall.OooO0O0(exception);
            }
            iterator.remove();
        }
    }

    public final ConnectionResult OooOOo0() {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(OooO00o));
        return OooO00o_9;
    }

    // 클라이언트의 연결이 실패했을 때 호출됨
    @Override
    public final void OooOo0o(ConnectionResult result) {
        // 후처리는 Oooo000()에서 수행
        Oooo000(result, null);
    }

    // 클라이언트가 연결되어 있지 않으면 연결을 시작한다
    public final void OooOoo() {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(this.OooO00o));
        // A second request while connected or connecting returns here, so connect is never started
        // twice.
        if (this.OooO00o_10.isConnected() || this.OooO00o_10.isConnecting()) {
            return;
        }
        try {
            // 연결 작업을 하기 전에 서비스가 가용한 상태 인지 확인
            int playServicesStatus = OooO0O0.OooOoO0(this.OooO00o).OooO0O0(OooO0O0.OooOOo0(this.OooO00o), this.OooO00o_10);

            // A non-zero check result becomes a ConnectionResult with that code and goes through
            // failure handling without attempting to connect.
            if (playServicesStatus != 0) {
                ConnectionResult result = new ConnectionResult(playServicesStatus, null);

                String clientName = this.OooO00o_10.getClass().getName();

                String resultText = result.toString();

                Log.w("GoogleApiManager",
                        new StringBuilder(clientName.length() + 35 + resultText.length()).append("The service for ")
                        .append(clientName).append(" is not available: ").append(resultText).toString());

                Oooo000(result, null);
                return;
            }
        } catch (IllegalStateException e) {
            // The exception goes along with code 10, so if calls are queued, Oooo000 fails them
            // with the exception instead of a status.
            Oooo000(new ConnectionResult(10), e);
            return;
        }

        com.google.android.gms.common.api.OooO00o.OooOO0 client = this.OooO00o_10;

        // One callbacks object is shared by the sign-in helper and the client.
        o0OoOo0 callbacks = new o0OoOo0(this.OooO00o, client, this.OooO00o_11);

        // The sign-in helper is connected before the client itself.
        if (client.requiresSignIn()) {
            com.google.android.gms.common.internal.OooOOO0.OooOO0(this.OooO00o_14).connect(callbacks);
        }

        try {
            this.OooO00o_10.connect(callbacks);
        } catch (SecurityException e) {
            this.Oooo000(new ConnectionResult(10), e);
        }
    }

    // 연결 실패 결과를 null로 초기화 함.
    public final void OooOoo0() {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(OooO00o));
        OooO00o_9 = null;
    }

    public final void OooOooO(o0Oo0oo apiCall) {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(OooO00o));

        // 연결이 성립되었으면.. 해당 apiCall 을 여기서 바로 실행
        // 만약 연결이 성립되지 않으면.. 큐에 등록해놓고 나중에 연결되었을 때 OooO0o()에서 수행
        if (this.OooO00o_10.isConnected()) { // 클라이언트가 가용한 상태이면
            // After a call runs, the keep-alive timer restarts. A call that must wait for a
            // feature falls through and is queued, to be run later by OooO0o.
            if (OooOO0o(apiCall)) { // 작업이 실행되었으면
                OooO();
                return;
            }

            OooO00o_5.add(apiCall);

        } else { // 클라이언트가 가용하지 않은 상태이면
            // The call is queued first, so when the stored failure is replayed, Oooo000 finds a
            // non-empty queue and acts on it instead of only storing the result.
            OooO00o_5.add(apiCall);

            // 기존 연결 실패 결과가 resolve 할 수 있는 상태라면 그 실패를 먼저 처리하고,
            // 그렇지 않으면 다시 연결을 시도한다
            ConnectionResult lastResult = this.OooO00o_9;
            if (lastResult != null && lastResult.hasResolution()) {
                this.Oooo000(this.OooO00o_9, null);
            } else {
                this.OooOoo();
            }
        }
    }

    public final void Oooo0() {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(this.OooO00o));
        // Reconnects only when a resume is in progress; otherwise nothing happens.
        if (this.OooO0O0_3) {
            this.OooOoo();
        }
    }

    /**
     * 클라이언트의 연결이 실패했을 때 그 결과를 처리한다.
     *
     * @param connectionResult : 연결 실패의 원인을 나타내는 객체
     * @param exception        : 연결 실패 시 발생된 예외객체 (없으면 null)
     */
    public final void Oooo000(ConnectionResult connectionResult, Exception exception) {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(this.OooO00o));

        SignInHelper signInHelper = OooO00o_14;
        if (signInHelper != null) {
            signInHelper.disconnect();
        }

        // The stored failure is cleared first; it is stored again only when nothing is waiting.
        this.OooOoo0();
        OooO0O0.OooOoO0(this.OooO00o).OooO0OO();

        OooO0OO(connectionResult);

        // For an AutoRetryClient, unless the code is 24, the manager's flag is set and message 19
        // is sent after 300000 ms, which is five minutes.
        if (OooO00o_10 instanceof AutoRetryClient && connectionResult.getErrorCode() != 24) {
            OooO0O0.OooOoo(OooO00o, true);

            Handler handler = OooO0O0.OooOOo(OooO00o);
            handler.sendMessageDelayed(handler.obtainMessage(19), 300000L);
        }

        // 에러코드가 4이면 모든 apiCall 을 실패 처리
        if (connectionResult.getErrorCode() == 4) {
            // Every queued call fails with the manager's OooOo00 status, and the result is not
            // stored.
            this.OooO0Oo(OooO0O0.OooOo00());
            return;
        }

        // 대기중인 작업이 없으면 실패 결과만 저장해놓는다
        if (OooO00o_5.isEmpty()) {
            this.OooO00o_9 = connectionResult;
            return;
        }

        // When there is an exception, every queued call fails with it, and no resolution or resume
        // is tried.
        if (exception != null) {
            com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(this.OooO00o));
            this.OooO0o0(null, exception, false);
            return;
        }

        // When the manager's OooO0o0 is false, every call fails with a status built from the key
        // and the result.
        if (!OooO0O0.OooO0o0(this.OooO00o)) {
            this.OooO0Oo(OooO0O0.OooOo0(this.OooO00o_11, connectionResult));
            return;
        }

        // Otherwise only calls of type 2 fail at this point; the others wait in case the failure
        // can be resolved.
        this.OooO0o0(OooO0O0.OooOo0(this.OooO00o_11, connectionResult), null, true);

        if (this.OooO00o_5.isEmpty()) {
            return;
        }

        // A true result means the manager's OooOo0O object has taken the failure, so the queue is
        // left as is.
        if (this.OooOOO0(connectionResult)) {
            return;
        }

        // When the manager's OooO0oO returns true, the queued calls stay and wait. On false, they
        // wait only for a resume or else all fail.
        if (!OooO00o.OooO0oO(connectionResult, OooO00o_13)) {
            // Code 18 forces the resume flag, so message 9 is scheduled after the manager's OooOOO
            // delay instead of failing the calls.
            if (connectionResult.getErrorCode() == 18) {
                OooO0O0_3 = true;
            }

            if (OooO0O0_3) {
                Handler handler = OooO0O0.OooOOo(OooO00o);
                Message msg = Message.obtain(handler, 9, OooO00o_11);

                handler.sendMessageDelayed(msg, OooO0O0.OooOOO(OooO00o));

            } else {
                // 큐에 올라가 있는 Apicall들 모두를 실패 처리
                OooO0Oo(OooO0O0.OooOo0(this.OooO00o_11, connectionResult));
            }
        }
    }

    /**
     * On success, the stored failure is cleared, listeners hear of the success, and the resume
     * timers are cancelled before the queue is drained and keep-alive restarts.
     */
    private final void OooO0oO() {
        OooOoo0();
        OooO0OO(ConnectionResult.RESULT_SUCCESS);
        OooOO0O();
        Iterator<RegistrationHolder> registrationsIterator = OooO00o_7.values().iterator();

        // 등록 정보가 남아 있으면 NullPointerException 을 던진다
        if (registrationsIterator.hasNext()) {
            RegisterMethod<com.google.android.gms.common.api.OooO00o.OooO0O0, ?> registerMethod = registrationsIterator.next().registerMethod;
            throw null;
        }

        OooO0o(); // 대기하고 있는 작업들을 처리한다.
        OooO();
    }

    /**
     * The disconnect keeps queued calls. It sets the resume flag, schedules message 9 after OooOOO
     * and message 11 after OooOOOO, and runs the cleanup of every registration.
     */
    private final void OooO0oo(int cause) {
        OooOoo0();
        OooO0O0_3 = true;

        OooO00o_12.OooO0OO(cause, OooO00o_10.getLastDisconnectMessage());

        Handler handler = OooO0O0.OooOOo(OooO00o);
        handler.sendMessageDelayed(Message.obtain(handler, 9, OooO00o_11), OooO0O0.OooOOO(OooO00o));

        Handler handler2 = OooO0O0.OooOOo(OooO00o);
        handler2.sendMessageDelayed(Message.obtain(handler2, 11, OooO00o_11), OooO0O0.OooOOOO(OooO00o));

        OooO0O0.OooOoO0(OooO00o).OooO0OO();

        Iterator<RegistrationHolder> registrationIterator = OooO00o_7.values().iterator();

        while (registrationIterator.hasNext()) {
            RegistrationHolder registrationHolder = registrationIterator.next();
            registrationHolder.cleanup.run();
        }
    }

    private final void OooOO0(o0Oo0oo task) {
        // Each task receives OooO00o_12 and whether sign-in is required before it runs.
        task.OooO0Oo(OooO00o_12, this.Oooo0oO());

        try {
            task.OooO0OO(this);
        } catch (DeadObjectException e) {
            // A dead remote object is handled as a disconnect with cause 1, and then the client is
            // disconnected.
            this.OoooOO0(1);

            this.OooO00o_10.disconnect("DeadObjectException thrown while running ApiCallRunner.");
        }
    }

    private final void OooOO0O() {
        // Messages 11 and 9 are removed only while the resume flag is set, and the flag is then
        // cleared.
        if (OooO0O0_3) {
            OooO0O0.OooOOo(this.OooO00o).removeMessages(11, OooO00o_11);
            OooO0O0.OooOOo(this.OooO00o).removeMessages(9, OooO00o_11);

            OooO0O0_3 = false;
        }
    }

    // 작업을 실행할 수 있으면 실행하고 true 를 반환, 필요한 Feature 를 기다려야 하면 false 를 반환
    private final boolean OooOO0o(o0Oo0oo task) {
        // Calls that don't check features always run and count as done.
        if (!(task instanceof FeatureCheckedCall)) {
            OooOO0(task);
            return true;
        }

        FeatureCheckedCall call = (FeatureCheckedCall) task;
        Feature missingFeature = this.OooO0O0(call.getRequiredFeatures(this));
        if (missingFeature == null) {
            this.OooOO0(task);
            return true;
        }

        String clientName = this.OooO00o_10.getClass().getName();
        String name = missingFeature.getName();
        long version = missingFeature.getVersion();

        Log.w("GoogleApiManager",
                new StringBuilder(clientName.length() + 77 + String.valueOf(name).length()).append(clientName)
                .append(" could not execute call because it requires feature (").append(name).append(", ")
                .append(version).append(").").toString());

        // A call can wait for a missing feature only when the manager's OooO0o0 is true and the
        // call can resolve. Otherwise it fails with UnsupportedApiCallException and returns true,
        // so it leaves the queue.
        if (OooO0O0.OooO0o0(this.OooO00o) && call.canResolve(this)) {

            Oooo0 record = new Oooo0(this.OooO00o_11, missingFeature, null);

            int indexOfRecord = this.OooO00o_8.indexOf(record);
            // For a record that already exists, only message 15 is rescheduled, and its message 16
            // deadline is kept.
            if (indexOfRecord >= 0) {

                Oooo0 foundRecord = this.OooO00o_8.get(indexOfRecord);
                OooO0O0.OooOOo(this.OooO00o).removeMessages(15, foundRecord);

                Handler handler = OooO0O0.OooOOo(this.OooO00o);
                Message msg = Message.obtain(handler, 15, foundRecord);

                handler.sendMessageDelayed(msg, OooO0O0.OooOOO(this.OooO00o));

            } else {

                // A new record gets message 15 after OooOOO and message 16 after OooOOOO. It also
                // reports a code 2 result through OooOOO0, or through the manager's OooO0oO when
                // OooOOO0 returns false.
                this.OooO00o_8.add(record);

                Handler handler = OooO0O0.OooOOo(this.OooO00o);
                Message msg = Message.obtain(handler, 15, record);

                handler.sendMessageDelayed(msg, OooO0O0.OooOOO(this.OooO00o));

                Handler handler2 = OooO0O0.OooOOo(this.OooO00o);
                msg = Message.obtain(handler2, 16, record);
                handler2.sendMessageDelayed(msg, OooO0O0.OooOOOO(this.OooO00o));

                ConnectionResult result = new ConnectionResult(2, null);

                if (!this.OooOOO0(result)) {
                    this.OooO00o.OooO0oO(result, this.OooO00o_13);
                }
            }

            // Returning false keeps the call queued until OooOoO retries it or OooOoOO fails it.
            return false;

        } else {
            call.OooO0O0(new UnsupportedApiCallException(missingFeature));
            return true;
        }
    }

    private final boolean OooOOO0(ConnectionResult result) {
        // Holds the manager's lock. It returns true only when the manager's OooOo0O object exists
        // and the OooOoo0 set contains this key.
        synchronized (OooO0O0.OooOoO()) {
            OooO0O0 manager = this.OooO00o;
            if (OooO0O0.OooOo0O(manager) != null && OooO0O0.OooOoo0(manager).contains(this.OooO00o_11)) {

                OooO0O0.OooOo0O(this.OooO00o).OooOOoo(result, this.OooO00o_13);
                return true;
            } else {
                return false;
            }
        }
    }

    // 등록 정보가 없고 남은 작업도 없으면 연결을 끊는다
    private final boolean OooOOO(boolean rescheduleKeepAlive) {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(this.OooO00o));
        // Only a connected client with no registrations can time out. When OooO00o_12.OooO0o0() is
        // true, the connection stays open and, if asked, the keep-alive restarts.
        if (this.OooO00o_10.isConnected() && this.OooO00o_7.size() == 0) {

            if (this.OooO00o_12.OooO0o0()) {

                if (rescheduleKeepAlive) {
                    this.OooO();
                }

                return false;
            } else {

                this.OooO00o_10.disconnect("Timing out service connection.");
                return true;

            }

        } else {
            return false;
        }
    }

    static void OooOoO(Oooo000 apiManager, Oooo0 record) {
        // Runs for message 15. It acts only while the record is still pending and no resume is in
        // progress: it reconnects if disconnected, otherwise it drains the queue again.
        if (apiManager.OooO00o_8.contains(record) && !apiManager.OooO0O0_3) {
            if (!apiManager.OooO00o_10.isConnected()) {
                apiManager.OooOoo();
                return;
            }
            apiManager.OooO0o();
        }
    }

    // 대기중인 작업들 중 해당 기록의 Feature 를 필요로 하는 작업들을 큐에서 제거하고 실패 처리한다
    static void OooOoOO(Oooo000 apiManager, Oooo0 record) {
        // remove returns false when the record is already gone, so a second message for it does
        // nothing. Otherwise both of its delayed messages are cancelled.
        if (apiManager.OooO00o_8.remove(record)) {
            OooO0O0.OooOOo(apiManager.OooO00o).removeMessages(15, record);
            OooO0O0.OooOOo(apiManager.OooO00o).removeMessages(16, record);

            Feature feature = Oooo0.OooO00o(record);

            // Matching calls are collected first and removed afterwards, so the queue isn't
            // changed while it is being iterated.
            ArrayList matchingCalls = new ArrayList<>(apiManager.OooO00o_5.size());

            for (Iterator iterator = apiManager.OooO00o_5.iterator(); iterator.hasNext();) {
                o0Oo0oo next = (o0Oo0oo) iterator.next();
                if (next instanceof FeatureCheckedCall) {
                    Feature[] requiredFeatures = ((FeatureCheckedCall) next).getRequiredFeatures(apiManager);
                    if (requiredFeatures != null && FeatureUtils.contains(requiredFeatures, feature)) {
                        matchingCalls.add(next);
                    }
                }
            }

            int size = matchingCalls.size();

            for (int i = 0; i < size; i++) {
                o0Oo0oo next = (o0Oo0oo) matchingCalls.get(i);
                apiManager.OooO00o_5.remove(next);
                next.OooO0O0(new UnsupportedApiCallException(feature));
            }
        }
    }

    /**
     * Idle check that restarts the keep-alive timer when the connection is kept.
     */
    public final boolean OooO00o() {
        return this.OooOOO(true);
    }

    @Override
    public final void OoooOOO(Bundle bundle) {
        // On the handler's looper, the success path runs directly; from any other thread it is
        // posted as OooOOO.
        if (Looper.myLooper() == OooO0O0.OooOOo(OooO00o).getLooper()) {
            OooO0oO();
            return;
        }

        Handler handler = OooO0O0.OooOOo(OooO00o);
        handler.post(new OooOOO(this));
    }

    @Override
    public final void OoooOO0(int cause) {
        // Same looper rule as for success: run directly or post OooOOOO with the cause.
        if (Looper.myLooper() == OooO0O0.OooOOo(OooO00o).getLooper()) {
            OooO0oo(cause);
            return;
        }

        Handler handler = OooO0O0.OooOOo(OooO00o);
        handler.post(new OooOOOO(this, cause));
    }

    public final void Oooo00O(ConnectionResult result) {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(OooO00o));
        com.google.android.gms.common.api.OooO00o.OooOO0 client = OooO00o_10;
        String clientName = client.getClass().getName();
        String resultText = String.valueOf(result);
        // The client is disconnected with a message that names it before the normal failure
        // handling.
        client.disconnect(new StringBuilder(clientName.length() + 25 + resultText.length()).append("onSignInFailed for ")
                .append(clientName).append(" with ").append(resultText).toString());
        Oooo000(result, null);
    }

    public final void Oooo00o(ConnectionListener listener) {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(OooO00o));
        OooO00o_6.add(listener);
    }

    public final void Oooo0O0() {
        // Sign-out: all calls fail with the manager's OooO00o_5 status, every registration key is
        // unregistered, and listeners get code 4. A connected client is then signed out.
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(OooO00o));

        // 대기중인 작업들 모두 실패 처리
        this.OooO0Oo(OooO0O0.OooO00o_5);
        this.OooO00o_12.OooO0Oo();

        // 등록된 리스너 키마다 해제 요청을 큐에 넣는다
        Set keys = this.OooO00o_7.keySet();
        // Iterates over a snapshot of the keys. Each unregister call goes through OooOooO, which
        // may run it at once or queue it and reconnect.
        for (ApiFeature key : (ApiFeature[]) keys.toArray(new ApiFeature[0])) {
            this.OooOooO(new o0OOO0o(key, new com.google.android.gms.tasks.OooO00o<>()));
        }

        this.OooO0OO(new ConnectionResult(4));

        if (this.OooO00o_10.isConnected()) {
            this.OooO00o_10.onUserSignOut(new OooOo(this));
        }
    }

    // 재개 대기중이면 재개를 취소하고 대기중인 작업들을 실패 처리한 뒤 연결을 끊는다
    public final void Oooo0OO() {
        com.google.android.gms.common.internal.OooOOO0.OooO0Oo(OooO0O0.OooOOo(this.OooO00o));

        // Does something only while a resume is in progress. It cancels the resume timers and
        // fails calls with status 21 when the manager's OooOOoo check returns 18, otherwise with
        // status 22.
        if (this.OooO0O0_3) {

            this.OooOO0O();

            OooO0O0 manager = this.OooO00o;
            this.OooO0Oo(OooO0O0.OooOOoo(manager).OooO0oO(OooO0O0.OooOOo0(manager)) == 18
                    ? new Status(21, "Connection timed out waiting for Google Play services update to complete.")
                    : new Status(22, "API failed to connect while resuming due to an unknown error."));
            this.OooO00o_10.disconnect("Timing out connection while resuming.");
        }
    }

    final boolean Oooo0o() {
        return this.OooO00o_10.isConnected();
    }

    public final com.google.android.gms.common.api.OooO00o.OooOO0 OooOOoo() {
        return OooO00o_10;
    }

    public final Map<ApiFeature<?>, RegistrationHolder> OooOo0() {
        return this.OooO00o_7;
    }

    public final boolean Oooo0oO() {
        return this.OooO00o_10.requiresSignIn();
    }

    public final int OooOOOO() {
        return this.OooO00o_13;
    }

    static com.google.android.gms.common.api.OooO00o.OooOO0 OooOOo(Oooo000 apiManager) {
        return apiManager.OooO00o_10;
    }

    static ApiKey OooOo00(Oooo000 apiManager) {
        return apiManager.OooO00o_11;
    }

    static void OooOo0O(Oooo000 apiManager, Status status) {
        apiManager.OooO0Oo(status);
    }

    static void OooOoO0(Oooo000 apiManager, int cause) {
        apiManager.OooO0oo(cause);
    }

    static void OooOo(Oooo000 apiManager) {
        apiManager.OooO0oO();
    }

    static boolean Oooo0o0(Oooo000 apiManager, boolean rescheduleKeepAlive) {
        return apiManager.OooOOO(false);
    }

    final int OooOOOo() {
        return OooO0O0_4;
    }

    final void OooOooo() {
        OooO0O0_4++;
    }

}
