#!/usr/bin/env python3
"""join-names.py FILE... : points each name at the class it stands for (idempotent; safe to re-run).
- CLASSES: alias -> existing class / real library class (imports, qualified uses, same-package uses; the simple
  name is renamed in the file when it differs). /tmp/canon.txt (`alias -> canonical`) adds the new project classes.
- RES: resource holders -> com.miraria.R.<type> (`IdRes.x` -> `R.id.x`), a few fields kept in existing tables.
- MEMBERS: scrambled or renamed calls -> the member the target declares (only in files that use that target).
Strings and comments are left as they are. Sources: shared/analysis/alias/REPORT.md, MISMATCHES.md, libs/REPORT.md."""
import os, re, sys

G = 'com.bumptech.glide.'
CLASSES = dict(l.split() for l in f"""
helpers.AdManager app.ads.AdManager
app.descriptor.BaseActivity app.base.BaseActivity
base.BaseActivity app.base.BaseActivity
common.BaseActivity app.base.BaseActivity
core.BaseActivity app.base.BaseActivity
base.BillingManager app.base.BillingManager
common.BillingManager app.base.BillingManager
core.BillingManager app.base.BillingManager
models.UserProfile app.bets.UserProfile
app.encoding.BetHistoryFragment app.leaderboard.BetHistoryFragment
core.BetHistoryFragment app.leaderboard.BetHistoryFragment
res.BetHistoryFragment app.leaderboard.BetHistoryFragment
tracing.BetHistoryFragment app.leaderboard.BetHistoryFragment
admodel.AdLoadListener app.model.AdLoadListener
prinefen.networkindicator.network.NetworkUtils app.net.NetworkUtils
app.function.NetworkState app.network.NetworkState
listener.TaskClickListener app.task.TaskClickListener
bets.TableInfo app.bets.TableInfo
data.TableInfo app.bets.TableInfo
game.TableInfo app.bets.TableInfo
model.TableInfo app.bets.TableInfo
models.TableInfo app.bets.TableInfo
table.TableInfo app.bets.TableInfo
tables.TableInfo app.bets.TableInfo
com.welritia.kgen.utilities.Event com.welritia.kgen.model.KGenConfig.Event
utils.NetworkMonitor com.welritia.kgen.utilities.NetworkMonitor
com.miraria.FlyAnimationListener ui.overlay.FlyAnimationListener
utils.ThreadSnapshotError utils.AppNotRespondingError.ThreadSnapshot.ThreadSnapshotError
utils.AppConfig.ShareCompletionListener utils.C.ShareCompletionListener
utils.AppConfig utils.C
com.welritia.kgen.view.MagicTextView utils.MagicTextView
socketio.IO io.socket.client.IO
socketio.SocketFactory io.socket.client.IO
socketio.Socket io.socket.client.Socket
socketio.RequestBuilder io.socket.client.Socket
socketio.Ack io.socket.client.Ack
emitter.Emitter io.socket.emitter.Emitter
target.BitmapTarget {G}request.target.CustomTarget
imagetarget.BitmapTarget {G}request.target.CustomTarget
app.image.BitmapTarget {G}request.target.CustomTarget
imageloading.BitmapTarget {G}request.target.CustomTarget
imagetarget.CustomTarget {G}request.target.CustomTarget
target.Target {G}request.target.Target
imagetarget.Target {G}request.target.Target
imagetarget.ImageTarget {G}request.target.Target
target.ImageTarget {G}request.target.Target
app.image.ImageTarget {G}request.target.Target
imageloading.ImageTarget {G}request.target.Target
transition.ImageTargetHolder {G}request.transition.Transition
app.holder.ImageTargetHolder {G}request.transition.Transition
imageholders.ImageTargetHolder {G}request.transition.Transition
imagetransition.Transition {G}request.transition.Transition
imagerequest.RequestListener {G}request.RequestListener
request.RequestListener {G}request.RequestListener
imagerequest.ImageLoadListener {G}request.RequestListener
imagerequest.LoadListener {G}request.RequestListener
imageload.ImageLoadListener {G}request.RequestListener
request.ImageLoadListener {G}request.RequestListener
app.listener.ImageLoadListener {G}request.RequestListener
imagelisteners.ImageLoadListener {G}request.RequestListener
imagesource.DataSource {G}load.DataSource
imagesource.LoadSource {G}load.DataSource
imagesources.DataSource {G}load.DataSource
load.DataSource {G}load.DataSource
imageload.DataSource {G}load.DataSource
app.source.DataSource {G}load.DataSource
image.ImageOptions {G}request.RequestOptions
images.ImageOptions {G}request.RequestOptions
imaging.ImageOptions {G}request.RequestOptions
imageoptions.ImageOptions {G}request.RequestOptions
imageloading.AvatarImageOptions {G}request.RequestOptions
o000OOo0.OooOO0_2 {G}request.RequestOptions
imagecache.CacheStrategyConfig {G}load.engine.DiskCacheStrategy
caching.CacheStrategyConfig {G}load.engine.DiskCacheStrategy
app.cache.CacheStrategyConfig {G}load.engine.DiskCacheStrategy
imagetransforms.CacheStrategyConfig {G}load.engine.DiskCacheStrategy
o000O00.OooO00o_2 {G}load.engine.DiskCacheStrategy
imageformat.DecodeFormat {G}load.DecodeFormat
imaging.DecodeFormat {G}load.DecodeFormat
app.signature.TimestampSignature {G}signature.ObjectKey
imagedrawable.BackgroundWorker {G}load.resource.gif.GifDrawable
tasks.BackgroundWorker {G}load.resource.gif.GifDrawable
transitions.RequestBuilder {G}RequestBuilder
volleykit.QueueFactory com.android.volley.toolbox.Volley
volleykit.TextRequest com.android.volley.toolbox.StringRequest
volleykit.CacheHeaders com.android.volley.toolbox.HttpHeaderParser
volleynet.NetworkResult com.android.volley.NetworkResponse
delivery.ResponseDelivery com.android.volley.ResponseDelivery
netrequest.NetworkRequests com.androidnetworking.AndroidNetworking
netclient.NetworkRequests com.androidnetworking.AndroidNetworking
networking.HttpRequests com.androidnetworking.AndroidNetworking
networking.NetworkClient com.androidnetworking.AndroidNetworking
netcommon.RequestPriority com.androidnetworking.common.Priority
networkingcommon.RequestPriority com.androidnetworking.common.Priority
networkpriority.RequestPriority com.androidnetworking.common.Priority
net.StringResponseListener com.androidnetworking.interfaces.StringRequestListener
networking.StringResponseListener com.androidnetworking.interfaces.StringRequestListener
netlisteners.StringResponseListener com.androidnetworking.interfaces.StringRequestListener
networklisteners.StringResponseListener com.androidnetworking.interfaces.StringRequestListener
networkinglisteners.StringResponseListener com.androidnetworking.interfaces.StringRequestListener
listeners.StringResponseListener com.androidnetworking.interfaces.StringRequestListener
httpclient.HttpClient okhttp3.OkHttpClient
o00oOo00.HttpClient okhttp3.OkHttpClient
o00ooO0O.Retrofit retrofit2.Retrofit
o00ooO0o.ConverterFactory retrofit2.converter.gson.GsonConverterFactory
mime.FileBodyPart org.apache.http.entity.mime.content.FileBody
mimebody.FileBodyPart org.apache.http.entity.mime.content.FileBody
multipartcontent.FileBodyPart org.apache.http.entity.mime.content.FileBody
ntp.NtpClient org.apache.commons.net.ntp.NTPUDPClient
ntp.NtpTimeInfo org.apache.commons.net.ntp.TimeInfo
schedulers.WorkerSchedulers io.reactivex.rxjava3.schedulers.Schedulers
schedulers.ThreadScheduler io.reactivex.rxjava3.schedulers.Schedulers
mainthread.MainThreadSchedulers io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
thread.ThreadScheduler io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
reactive.BackgroundCall io.reactivex.rxjava3.core.Single
reactive.AsyncResult io.reactivex.rxjava3.core.Single
async.AsyncResultCallback io.reactivex.rxjava3.core.SingleObserver
subscription.AsyncSubscription io.reactivex.rxjava3.disposables.Disposable
ticker.TickerCharacters com.robinhood.ticker.TickerUtils
player.PlayerBridge com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
player.PlayerState com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
player.PlayerError com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
player.PlaybackRate com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
player.VideoQuality com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
playerevents.PlayerReadyListener com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
playerlisteners.NetworkState com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
crop.RequestBuilder com.yalantis.ucrop.UCrop
multipart.MultipartBody org.apache.http.entity.mime.MultipartEntity
net.jalvovia.cookie.MultipartBody org.apache.http.entity.mime.MultipartEntity
views.ScratchTextView com.cooltechworks.views.ScratchTextView
imagetransition.ImageTargetHolder {G}request.transition.Transition
utils.Logger utils.Logger2
oo0o0Oo.ViewFinder androidx.viewbinding.ViewBindings
oo0o0Oo.ChildViewFinder androidx.viewbinding.ViewBindings
""".strip().split('\n'))

# resource holders -> R type; (holder, field regex) -> existing table that declares those fields
RES = dict(l.split() for l in """
IdRes id  Ids id  ResIds id  ViewId id  ViewIdResources id  ViewIds id  StringRes string  TextResources string
Strings string  StringIds string  ResStrings string  StringId string  DrawableRes drawable  DrawableResources drawable
Drawables drawable  TableDrawables drawable  Picture drawable  DrawableIds drawable  ImageResources drawable
ColorRes color  ColorResources color  ColorIds color  ResColors color  Colors color  AnimRes anim  AnimResources anim
AnimIds anim  AttrConstants anim  LayoutRes layout  ResLayouts layout  LayoutId layout  layoutResource layout  StyleRes style
""".replace('  ', '\n').strip().split('\n'))
RES = {'com.miraria.' + k: v for k, v in RES.items()}
RES.update({'res.Drawables': 'drawable', 'res.Ids': 'id', 'res.Layouts': 'layout', 'res.LayoutIds': 'layout',
            'res.TableInfo': 'id', 'dimens.Dimens': 'dimen', 'dimens.DimenRes': 'dimen'})
RES['res.Styleables'] = 'styleable'
KEEP = {('StringRes', r'resourceId\d+'): r'ResourceIds2.\1', ('DrawableRes', r'IdResource\d+'): r'IdResources.\1',
        ('ColorRes', r'uiResource\d+'): r'UiResourceIds.\1', ('AnimRes', r'themeAttr\d+'): r'ThemeAttributeIds.\1',
        ('Styleables', 'networkIndicator'): 'R.styleable.NetworkIndicator', ('Styleables', 'maxPing|currentPing'):
        r'R.styleable.NetworkIndicator_\1', ('Styleables', 'networkType'): 'R.styleable.NetworkIndicator_network_type'}

# (file must mention, pattern, replacement)
MEMBERS = [(r'\bGlide\b', p, r) for p, r in [
    (r'\.OooOOoo\(', '.load('), (r'\.o00000O\(', '.load('), (r'\.OoooOoO\(', '.placeholder('), (r'\.OooOO0O\(', '.error('), (r'\.oo000o\((?=\s*new\b)', '.listener('),
    (r'\.oo0o0Oo\((?=\s*new\b)', '.into('), (r'\.o000000\(', '.into('), (r'\.OooOO0\(\)', '.asBitmap()'),
    (r'\.OooOO0o\(\)', '.asGif()'), (r'\.o0ooOO0\(', '.diskCacheStrategyOf('), (r'\.ooOO\(', '.timeout('),
    (r'\bGlide\.OooOo00\(', 'Glide.with('), (r'\.Ooooooo\(', '.skipMemoryCache('), (r'\.o00000o0\(\)', '.preload()'),
    (r'\.OooO\((?=\s*\w*(?:CacheStrategy))', '.diskCacheStrategy('),
    (r'\bDiskCacheStrategy\.OooO00o\b', 'DiskCacheStrategy.ALL'), (r'\bDiskCacheStrategy\.DEFAULT\b', 'DiskCacheStrategy.AUTOMATIC'), (r'\.OooO0O0\((?=\s*(new\s+)?(RequestOptions|o000OOo0|com\.bumptech))', '.apply(')]] + [
    # ConstraintLayout.LayoutParams fields, named in declaration order (guideBegin=OooO00o ... guidelineUseRtl=OooO0Oo)
    (r'ConstraintLayout\.LayoutParams', r'\.(OooO0o0|OooO0o|OooO0oO|OooO0oo|OooO|OooOO0|OooOO0O|OooOO0o)(?=\s*=[^=])',
     lambda m: '.' + dict(OooO0o0='leftToLeft', OooO0o='leftToRight', OooO0oO='rightToLeft', OooO0oo='rightToRight',
                          OooO='topToTop', OooOO0='topToBottom', OooOO0O='bottomToTop', OooOO0o='bottomToBottom')[m.group(1)]),
    (r'\bBillingManager\b', r'(?<![\w.])((?:this\.)?billing(?:Manager|Helper)\s*\.\s*)'
     r'(?:startPurchase|initiatePurchaseFlow|launchBillingFlow|launchPurchase)\(', r'\1purchase('),
    (r'\bBillingManager\b', r'(?<![\w.])((?:this\.)?billing(?:Manager|Helper)\s*\.\s*)querySkuDetailsAsync\(', r'\1querySkuDetails('),
    (r'\bTaskClickListener\b', r'\.onTaskSelected\(', '.bind('),
    (r'\bShareCompletionListener\b', r'\.onShareCompleted\(', '.onStringValue('),
    (r'\bTableInfo\b', r'\binfo\.getGameType\(\)', 'info.getGameMode()'),
    # billing getters, named from their use (orderId falls back to the token; token is consumed; "PurData"; sku match)
    (r'billingclient', r'((?:\b(?:purchase|purchaseObj|mPurchase|pendingPurchase|p1)|getPurchase\(\))\s*\.\s*)'
     r'(OooO0O0|OooO0OO|OooO0Oo|OooO0o0|OooO0o)\(\)', lambda m: m.group(1) + dict(
         OooO0O0='getOrderId', OooO0OO='getOriginalJson', OooO0Oo='getPurchaseToken', OooO0o0='getSignature',
         OooO0o='getSkus')[m.group(2)] + '()'),
    (r'billingclient', r'((?:\b(?:skuDetails|skuDetail|skuDetailz|item)|\(\(SkuDetails\)[^;]*?\))\s*\.\s*)'
     r'(OooO00o|OooO0O0|OooO0OO|OooO0Oo)\(\)', lambda m: m.group(1) + dict(
         OooO00o='getPrice', OooO0O0='getPriceAmountMicros', OooO0OO='getPriceCurrencyCode', OooO0Oo='getSku')[m.group(2)] + '()'),
    (r'billingclient', r'\bbillingResult\.OooO0O0\(\)', 'billingResult.getResponseCode()'),
    (r'\bMagicTextView\b', r'(\bmagicTextView\s*\.\s*)OooO0o0\(\)', r'\1clearOuterShadows()'),
    (r'\bMagicTextView\b', r'(\bmagicTextView\s*\.\s*)OooO0o\(\)', r'\1clearInnerShadows()'),
    (r'\bExifInterface\b', r'\.OoooO0\(\)', '.saveAttributes()'),
    (r'\bWindowInsetsCompat\b', r'\.OooO0o\((?=\s*WindowInsetsCompat\.Type\.)', '.getInsets('),
    (r'\bOrientationHelper\b', r'\b(OrientationHelper\.|helper\.)(OooO0OO|OooO00o|OooOOO0|OooO|OooO0oO|OooO0Oo)\(',
     lambda m: m.group(1) + dict(OooO0OO='createVerticalHelper', OooO00o='createHorizontalHelper', OooOOO0='getStartAfterPadding',
                                 OooO='getEndAfterPadding', OooO0oO='getDecoratedStart', OooO0Oo='getDecoratedEnd')[m.group(2)] + '('),
    (r'\bPicasso\b', r'\.OooO0oO\(', '.placeholder('),
    (r'\bReferrerDetails\b', r'\breferrerDetails\.OooO00o\(\)', 'referrerDetails.getInstallReferrer()'),
    (r'\bWindowInsetsControllerCompat\b', r'\bcontroller\.OooO00o\(', 'controller.hide('),
    (r'\bWindowInsetsControllerCompat\b', r'\bcontroller\.OooO0o0\(', 'controller.setSystemBarsBehavior('),
    (r'\bWindowInsetsCompat\b', r'\bWindowInsetsCompat\.Type\.OooO0o0\(\)', 'WindowInsetsCompat.Type.systemBars()'),
    (r'\bEventSender\b', r'\bEventSender\.send\(', 'EventSender.sendEvent('),
    (r'', r'\b((?:connection|socketManager|appContext|connectionHub|messageDispatcher|eventBus|eventManager|serverClient'
          r'|bridge|tableManager|wsh)\s*\.\s*)(?:setHandler|attachHandler)\(', r'\1setUiHandler('),
    (r'', r'\bsocketManager\s*\.\s*emit\(', 'socketManager.sendEvent('),
    (r'\bTickerUtils\b', r'\bTickerUtils\.digits\(\)', 'TickerUtils.provideNumberList()'),
    (r'\bViewBindings\b', r'\bViewBindings\.findChildView\(', 'ViewBindings.findChildViewById('),
    (r'\bNTPUDPClient\b', r'\.setTimeout\(', '.setDefaultTimeout('), (r'\bNTPUDPClient\b', r'\.requestTime\(', '.getTime('),
    (r'\bRequestOptions\b', r'\bRequestOptions\.cacheStrategyOf\(', 'RequestOptions.diskCacheStrategyOf('),
    (r'\bAndroidNetworking\b', r'\.fetch\(', '.getAsString('),
    (r'\bAndroidNetworking\b', r'\.networkOnly\(\)', '.getResponseOnlyFromNetwork()'),
    (r'\bAndroidNetworking\b', r'\.set(?:Http)?Client\(', '.setOkHttpClient('),
    (r'\bAndroidNetworking\b', r'\.addParameter\(', '.addBodyParameter('),
    (r'\bMultipartEntity\b', r'\.addFormDataPart\(', '.addPart('),
    (r'\bYouTubePlayer', r'\.addPlayerListener\(', '.addYouTubePlayerListener('),
    (r'\bAbstractYouTubePlayerListener\b', r'\bvoid onPlayerReady\((?=YouTubePlayer\b)', 'void onReady(')]

INHERITED = {'androidx.databinding.ViewDataBinding.IncludedLayouts'}  # protected: reached by simple name in subclasses
LIT = re.compile(r'"""[\s\S]*?"""|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'|//[^\n]*|/\*[\s\S]*?\*/')


def canon():
    try:
        for l in open('/tmp/canon.txt'):
            a = l.split('->')
            if len(a) == 2 and a[0].strip() != a[1].strip():
                CLASSES.setdefault(a[0].strip(), a[1].strip())
    except OSError:
        pass


def pkg_of(n):
    return n.rsplit('.', 1)[0] if '.' in n else ''


def simple(n):
    return n.rsplit('.', 1)[-1]


def join(path):
    src = open(path, encoding='utf-8').read()
    lits = []
    code = LIT.sub(lambda m: lits.append(m.group(0)) or '\x00%d\x00' % (len(lits) - 1), src)
    m = re.search(r'^package\s+([\w.]+)\s*;', code, re.M)
    pkg = m.group(1) if m else ''
    want = re.sub(r'.*src/main/java/', '', os.path.dirname(os.path.abspath(path))).replace('/', '.')
    if 'src/main/java/' in os.path.abspath(path) and m and pkg != want:  # app/bets/TableInfo.java said `package bets`
        code = code[:m.start(1)] + want + code[m.end(1):]
        pkg = want
    me = os.path.basename(path).split('.')[0]
    imports = set(re.findall(r'^import\s+([\w.]+)\s*;', code, re.M))
    add, rename = set(), {}
    for a, t in sorted(CLASSES.items(), key=lambda x: -len(x[0])):
        if a == '%s.%s' % (pkg, me) or t == '%s.%s' % (pkg, me):
            continue
        sa, st = simple(a), simple(t)
        used = a in imports or (pkg_of(a) == pkg and re.search(r'(?<![\w.$])%s\b' % sa, code)
                                and not any(simple(i) == sa for i in imports))
        code = re.sub(r'^import\s+%s\s*;[ \t]*\n?' % re.escape(a), '', code, flags=re.M)
        code = re.sub(r'^(import\s+static\s+)%s\.' % re.escape(a), r'\g<1>%s.' % t, code, flags=re.M)
        q = r'(?<![\w.$])%s(?![\w$])' % re.escape(a)  # qualified uses: by simple name unless another import has it
        if re.search(q, code):
            short = not any(simple(i) == st and i != t for i in imports) and t not in INHERITED
            code = re.sub(q, st if short else t, code)
            used = used or short
        if used:
            if pkg_of(t) != pkg and not t.startswith('%s.%s.' % (pkg, me)) and t not in INHERITED:
                add.add(t)
            if sa != st:
                rename[sa] = st
    for s, t in rename.items():
        code = re.sub(r'(?<![\w.$])%s(?![\w$])' % s, t, code)
    # resource holders
    for h, typ in RES.items():
        s = simple(h)
        if h not in imports and not (pkg_of(h) == pkg and re.search(r'(?<![\w.$@])%s\s*\.' % s, code)
                                     and not any(simple(i) == s for i in imports)):
            continue
        code = re.sub(r'^import\s+%s\s*;[ \t]*\n?' % re.escape(h), '', code, flags=re.M)
        other_r = any(simple(i) == 'R' and i != 'com.miraria.R' for i in imports) or (
            pkg != 'com.miraria' and os.path.exists(os.path.join(os.path.dirname(path), 'R.java')))
        r = 'com.miraria.R' if other_r else 'R'
        for (hs, fr), tab in KEEP.items():
            if hs == s:
                n = len(re.findall(r'(?<![\w.$])%s\s*\.\s*(%s)\b' % (s, fr), code))
                code = re.sub(r'(?<![\w.$])%s\s*\.\s*(%s)\b' % (s, fr), re.sub(r'^R\.', r + '.', tab), code)
                if n and pkg != 'com.miraria' and not tab.startswith('R.'):
                    add.add('com.miraria.' + tab.split('.')[0])
        n = len(re.findall(r'(?<![\w.$@])%s\s*\.\s*\w' % s, code))
        code = re.sub(r'(?<![\w.$@])%s\s*\.\s*(\w+)' % s, r'%s.%s.\1' % (r, typ), code)
        if n and r == 'R' and pkg != 'com.miraria':
            add.add('com.miraria.R')
    for need, pat, rep in MEMBERS:
        if not need or re.search(need, code):
            code = re.sub(pat, rep, code)
    have = set(re.findall(r'^import\s+([\w.]+)\s*;', code, re.M))
    add = sorted(t for t in add if t not in have and not any(simple(i) == simple(t) for i in have))
    if add:
        m = re.search(r'^import\s[^\n]*\n', code, re.M) or re.search(r'^package[^\n]*\n', code, re.M)
        at = m.start() if m and m.group(0).startswith('import') else (m.end() if m else 0)
        block = ''.join('import %s;\n' % t for t in add)
        code = code[:at] + ('' if m and m.group(0).startswith('import') else '\n') + block + code[at:]
    out = re.sub('\x00(\\d+)\x00', lambda m: lits[int(m.group(1))], code)
    if out != src:
        open(path, 'w', encoding='utf-8').write(out)
        return True
    return False


if __name__ == '__main__':
    canon()
    n = sum(join(f) for f in sys.argv[1:] if os.path.isfile(f))
    print('join-names: %d of %d files changed' % (n, len(sys.argv) - 1))
