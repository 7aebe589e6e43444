/*
 * Holds the app's identity values and many groups of string constants, nearly all produced at
 * class initialization by passing a long array to StringCodec.decode. The outer class caches two
 * looked-up values. One is the package name from BralaVoLibrary's application; the other is
 * whatever ScreenUtils.getMetaDataString returns for the decoded secondary seed. Each is fetched
 * on first use and fetched again for as long as its cache is null or empty. A mutable current name
 * starts as the decoded primary seed and changes only through setCurrentName. Each nested holder
 * is its own class, so its constants are decoded together the first time any one of them is read,
 * apart from the outer class and the other holders.
 */
package com.bralavo.pro;

import android.text.TextUtils;

/**
 * Package name lookup and encoded string constants.
 */
public final class AppIdentity {

    /**
     * Cache for getPackageName. It stays null until a lookup returns a non-empty name, and it is
     * written only inside getPackageName and only while empty. Once filled it never changes, so
     * every later caller receives the value from that first successful call.
     */
    private static String packageName;
    /**
     * Cache for getDecodedName, kept by the same rule. It is written only while null or empty, so
     * a null or empty lookup result leaves it unset and the next call asks ScreenUtils again.
     */
    private static String decodedName;

    /**
     * Private and empty, so the class cannot be instantiated and every member is reached
     * statically. The first such access runs the outer static initializers in the order they
     * appear, decoding both seeds before any method body runs.
     */
    private AppIdentity() {
    }

    /**
     * Decoded when AppIdentity itself is initialized, which is the first call to any of its static
     * methods, getVersion included. The currentName initializer reads this field, so that
     * declaration has to stay below it: Java runs static initializers top to bottom and rejects a
     * simple-name reference to a field declared later. Because this field is final, setCurrentName
     * never changes it, and the starting value stays readable here.
     */
    private static final String primarySeed   = StringCodec.decode(new long[]{1028618861369371995L, -5445263868440324983L});
    /**
     * Used only as the key for the getMetaDataString lookup in getDecodedName, yet decoded eagerly
     * with primarySeed even if that method is never called. If either decode throws, the outer
     * class fails to initialize and every static method here becomes unusable for the rest of the
     * process.
     */
    private static final String secondarySeed = StringCodec.decode(new long[]{7516644051480496394L, -4393601386454896340L, -6492475864410699873L, -7949458046639198638L, 8114268329558365100L, 9028570251519429265L});

    // Starts out as the primary seed until replaced through setCurrentName.
    private static String currentName = primarySeed;

    /**
     * Returns the application's package name, cached after the first lookup.
     */
    public static String getPackageName() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty. Both the first
        // call, while the cache is still null, and any call after an empty result fall through to
        // the lookup; a cached non-empty name returns at once.
        if (TextUtils.isEmpty(packageName)) {
            // This relies on BralaVoLibrary.getApplication() returning an application at the
            // moment of the first call with an empty cache. After a non-empty result is stored,
            // the application is not consulted again.
            packageName = BralaVoLibrary.getApplication().getPackageName();
        }
        // Returns whatever the last lookup stored. If the application reported an empty name, that
        // empty string comes back and the lookup runs again on the next call.
        return packageName;
    }

    /**
     * Returns the one shared name: the decoded primarySeed until setCurrentName is first called,
     * then the most recent argument passed to it, which may be null.
     */
    public static String getCurrentName() {
        return currentName;
    }

    /**
     * Overwrites the single static value that every caller of getCurrentName sees. No check is
     * made, so null or an empty string is stored exactly as given. There is no way back to the
     * starting value except passing primarySeed's value explicitly.
     */
    public static void setCurrentName(String name) {
        currentName = name;
    }

    /**
     * Resolves the value for the secondary seed once and caches it.
     */
    public static String getDecodedName() {
        // Same check as getPackageName. The ScreenUtils lookup runs on the first call and again on
        // every call while it keeps returning null or empty, and stops for good once it returns a
        // non-empty string.
        if (TextUtils.isEmpty(decodedName)) {
            // The key is the decoded secondarySeed. It is already set here, because invoking this
            // static method initializes AppIdentity before the body runs.
            decodedName = ScreenUtils.getMetaDataString(secondarySeed);
        }
        // A caller can receive null or an empty string when the lookup found nothing usable; no
        // default is substituted here.
        return decodedName;
    }

    /**
     * Fixed at 1 and independent of every field. Calling it still triggers AppIdentity's class
     * initialization, so the two seeds are decoded if that has not happened yet.
     */
    public static int getVersion() {
        return 1;
    }

    /**
     * Holds seven decoded keys. Reading any one of them initializes ConfigKeys alone and decodes
     * all seven in declaration order, without initializing AppIdentity or any other holder. The
     * values come from a method call, so they are not compile-time constants: callers read them at
     * runtime instead of inlining them, and they cannot be used as switch case labels or
     * annotation values.
     */
    public static final class ConfigKeys {
        /**
         * Decoding starts here. If any decode in this holder throws, the first read fails with
         * ExceptionInInitializerError and every later read of any ConfigKeys field fails with
         * NoClassDefFoundError. Java does not retry a failed class initialization, and the same
         * holds for every holder below.
         */
        public static final String configKeyA = StringCodec.decode(new long[]{5016054471455235880L, 2922996507481929831L});
        public static final String configKeyB = StringCodec.decode(new long[]{-6635300020105375695L, 6475179041280170843L, -177641272780852373L});
        public static final String configKeyC = StringCodec.decode(new long[]{6989817927085658152L, 3833961301517622381L, 4071816463986036149L, 2309984426026595859L});
        public static final String configKeyD = StringCodec.decode(new long[]{-8977690072740491157L, -8040020356013995739L, -3297657325180422432L, -3996221248156321477L});
        public static final String configKeyE = StringCodec.decode(new long[]{-593094978275647599L, 4072912176902448660L, 4479564437164363439L});
        public static final String configKeyF = StringCodec.decode(new long[]{-3429939882244896360L, -3950902598055859460L, -1223468671204665890L});
        public static final String configKeyG = StringCodec.decode(new long[]{7136364473867644681L, 5053719558223603627L, -412007151674388260L});
    }

    /**
     * Holds forty-one decoded strings, lettered and named fields side by side. A read of any one
     * runs the whole list, so the first access costs forty-one decode calls even when the caller
     * wants a single key.
     */
    public static final class PrefKeys {
        /**
         * Decoded first on initialization. A failing decode further down still leaves the whole
         * holder uninitialized, this already-decoded field included, so no field of PrefKeys can
         * be read after such a failure.
         */
        public static final String prefKeyLowerA = StringCodec.decode(new long[]{-1223842759147232859L, 3306935307434596278L, -5579224401788202070L});
        public static final String prefKeyLowerB = StringCodec.decode(new long[]{-2821620720009079283L, 7440223003060951435L, -4397905696792957046L});
        public static final String prefKeyLowerC = StringCodec.decode(new long[]{-6820968009210435628L, 3037423328944258084L, 5302704146808625355L});
        /**
         * Built from four longs where its neighbours use three. Each field has its own array
         * literal, so no two fields share input, and editing one array changes only that field's
         * decoded value.
         */
        public static final String prefKeyLowerD = StringCodec.decode(new long[]{5097199840492992603L, 7550114973819746511L, 1541432003870425540L, 789047216818735158L});
        public static final String prefKeyLowerE = StringCodec.decode(new long[]{-4674990781894592406L, -2361240623259835655L, -1782818109746441784L});
        public static final String prefKeyLowerF = StringCodec.decode(new long[]{-6803726245175794978L, -7981081337150433953L, -7075015008270389112L});
        public static final String prefKeyLowerG = StringCodec.decode(new long[]{931092621768067560L, -7425252725778609019L, -9170234027578661108L, -3878244250704163554L});
        public static final String prefKeyLowerH = StringCodec.decode(new long[]{-6364236149786940324L, -2780758975142483985L, -2681630483329919087L});
        public static final String prefKeyLowerI = StringCodec.decode(new long[]{-6463721329626836093L, -1377922470015518320L, 5119324625744909954L});
        /**
         * appBarActionButton, appBarTitle and appBarProgress live in this holder. UrlKeys also
         * declares appBarTitle and appBarProgress from different arrays, so the two pairs are
         * separate fields, and a reference must name the holder to get the intended one.
         */
        public static final String appBarActionButton = StringCodec.decode(new long[]{-2540402429457218351L, 6622553723973438725L, 5104175329922480635L});
        public static final String appBarTitle = StringCodec.decode(new long[]{-7677441414492668648L, 3076841083399878330L, 2843476635500647345L});
        public static final String appBarProgress = StringCodec.decode(new long[]{-4159655617373627859L, 5800763124861362218L, 2868458044619699212L});
        /**
         * tabScrollView, tabArrowLeft, tabArrowRight and tabActivityContent are decoded together
         * with the rest of PrefKeys. Reading only one of them still decodes the other forty fields
         * of this holder.
         */
        public static final String tabScrollView = StringCodec.decode(new long[]{2525029766022320761L, 4084217931707394195L, 5663701851730779533L});
        public static final String prefKeyLowerN = StringCodec.decode(new long[]{-301185557869980055L, -4677951482360386243L, -3707370413773939455L});
        public static final String tabArrowLeft = StringCodec.decode(new long[]{-4818754635079664793L, 3035835029801648310L, -533319509471031549L});
        public static final String tabArrowRight = StringCodec.decode(new long[]{-5203249797282489693L, 3450662006032470356L, -2395851724348167428L});
        public static final String tabActivityContent = StringCodec.decode(new long[]{1230998394228905554L, 3215486867481552118L, 7789037933038444820L});
        public static final String prefKeyLowerR = StringCodec.decode(new long[]{-8488590138319983023L, 8184437813004815889L, -6111879764587124985L});
        public static final String prefKeyLowerS = StringCodec.decode(new long[]{-1438771617794460308L, -8151885963087008459L, -4708348471502827671L});
        /**
         * One of the shorter, two-long arrays here. Array length has no bearing on when it is
         * decoded, which is always during the one initialization of PrefKeys.
         */
        public static final String prefKeyLowerT = StringCodec.decode(new long[]{4997636204495252233L, -4808288837511718702L});
        /**
         * Shares no class with the wheel fields in UrlKeys and ResourceKeys. Each holder
         * initializes separately, so reading wheelItem does not decode those.
         */
        public static final String wheelItem = StringCodec.decode(new long[]{5390544057524492185L, 4053229376841280467L, -8189079628892272627L});
        public static final String prefKeyLowerV = StringCodec.decode(new long[]{8991177202841906383L, 3186738321721979747L, 6187466959123317734L});
        public static final String prefKeyLowerW = StringCodec.decode(new long[]{-4000066269690098075L, -3642737926984357754L, -5550255877416118418L});
        public static final String prefKeyLowerX = StringCodec.decode(new long[]{-5501071664448037935L, -2157964936071983878L, 141145484216814018L, 4209259601823687984L});
        public static final String prefKeyLowerY = StringCodec.decode(new long[]{-5393476496663979013L, -130602440645377125L, -618894770722036718L});
        public static final String prefKeyLowerZ = StringCodec.decode(new long[]{7901720640358200970L, 9072036958573666104L, -936081407686046L});
        public static final String prefKeyUpperA = StringCodec.decode(new long[]{895950989751040920L, 6271521945622138134L, 8195562368766280421L});
        public static final String prefKeyUpperB = StringCodec.decode(new long[]{4414263314011150718L, 2154216654783445024L, 5325225209263058004L});
        /**
         * listActivityContent, dashboardItem and tabActivityContent have similar names but come
         * from their own arrays. A shared word in names implies no shared value.
         */
        public static final String listActivityContent = StringCodec.decode(new long[]{3977279340485472008L, 784264269000586625L, -5936499203693780673L});
        public static final String prefKeyUpperD = StringCodec.decode(new long[]{-4975510650771331757L, 1286412475553270708L, -616546353741501284L});
        public static final String dashboardItem = StringCodec.decode(new long[]{1115581812317892265L, -8502188913625742449L, 8263078090074518082L});
        /**
         * The dropDownMenu pair and the quickAction and quickTooltip fields below end this holder,
         * so they are the last decodes when PrefKeys initializes.
         */
        public static final String dropDownMenu = StringCodec.decode(new long[]{8895756130697838258L, -4652805711251568771L, -146115796349223148L, -5458844169900337028L});
        public static final String dropDownMenuItem = StringCodec.decode(new long[]{-876634472023086980L, -3651664217205531812L, 7680672481530707472L});
        public static final String quickActionBar = StringCodec.decode(new long[]{3427471242480577076L, 3404207275771792540L, 1799835007168874089L});
        public static final String quickActionBarItem = StringCodec.decode(new long[]{-8676954936091750622L, 7487873679735566805L, 8370829295138653933L});
        /**
         * quickActionGrid and quickActionList use four longs while their Item counterparts use
         * three. Each container key and its item key are separate decodes.
         */
        public static final String quickActionGrid = StringCodec.decode(new long[]{2714183763922810438L, -1069894653247612857L, -7628006496010809110L, 901481051871535467L});
        public static final String quickActionGridItem = StringCodec.decode(new long[]{5253658716244859164L, -610787887814591049L, 6984204665185065838L});
        public static final String quickActionList = StringCodec.decode(new long[]{-896225129260782873L, 4591517944643904358L, 459402005391095599L, -9183972505410645614L});
        public static final String quickActionListItem = StringCodec.decode(new long[]{-2336310175423513225L, 6427963359588245121L, -1286009001654146592L});
        public static final String quickTooltip = StringCodec.decode(new long[]{-5660362798107712573L, -2825837249936692421L, 8824139327628760532L});
        public static final String quickTooltipContent = StringCodec.decode(new long[]{-3192938250287841620L, -1786169797187240572L, 263086049774244485L});
    }

    /**
     * Holds thirty-four decoded strings. First access to any decodes them all, independently of
     * PrefKeys even where a field name appears in both holders.
     */
    public static final class UrlKeys {
        public static final String urlKeyLowerA = StringCodec.decode(new long[]{6164000654779106642L, 5082050630676289735L});
        public static final String urlKeyLowerB = StringCodec.decode(new long[]{-9124014425157510541L, -4490445464352521718L, -4839784947612852049L});
        /**
         * Same name as PrefKeys.appBarTitle, but built from its own two-long array.
         * Static-importing both holders' members would make the name ambiguous, so qualify it with
         * UrlKeys.
         */
        public static final String appBarTitle = StringCodec.decode(new long[]{-13205215652373107L, -6942830923605284942L});
        public static final String urlKeyLowerD = StringCodec.decode(new long[]{-6839491811081192924L, -5512720072569382676L});
        public static final String urlKeyLowerE = StringCodec.decode(new long[]{-9048606637937244382L, 27549086548339485L});
        public static final String urlKeyLowerF = StringCodec.decode(new long[]{-6240039855491411069L, 6373202103937485853L});
        public static final String urlKeyLowerG = StringCodec.decode(new long[]{4675018549041274849L, 774674666191225811L, 7946226893948768940L});
        public static final String urlKeyLowerH = StringCodec.decode(new long[]{-4416362814129269033L, -6784696569792293176L});
        public static final String urlKeyLowerI = StringCodec.decode(new long[]{605792093500222854L, -789038133346727310L});
        public static final String urlKeyLowerJ = StringCodec.decode(new long[]{4529110993669840597L, 5025673679316796888L});
        /**
         * pager and pageIndicator come from separate arrays. Nothing here ties one to the other
         * beyond being decoded in the same initialization.
         */
        public static final String pager = StringCodec.decode(new long[]{3286910851379423041L, -999611437828437383L});
        public static final String pageIndicator = StringCodec.decode(new long[]{1990813465684628274L, 3520479242385875788L, -8311015606754091197L});
        /**
         * Shares its name with PrefKeys.appBarProgress. The arrays differ, so the two fields
         * cannot stand in for one another.
         */
        public static final String appBarProgress = StringCodec.decode(new long[]{-5995385225024806751L, -1979771264370030693L, 6949248657550119406L});
        public static final String appBarLogo = StringCodec.decode(new long[]{3410480495781148186L, 8479424734474120103L});
        /**
         * Also named like ErrorKeys.tabStrip, which is decoded from a three-long array, against
         * two longs here.
         */
        public static final String tabStrip = StringCodec.decode(new long[]{3849836714736230338L, -331426609157299183L});
        public static final String urlKeyLowerP = StringCodec.decode(new long[]{8714220655491828405L, 7648352164075348411L});
        public static final String urlKeyLowerQ = StringCodec.decode(new long[]{70949538503987230L, 2304578218248769045L});
        /**
         * yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel and amPmWheel are interleaved
         * with lettered keys. Their position only sets decode order within this holder.
         */
        public static final String yearWheel = StringCodec.decode(new long[]{2339144927505465772L, 3465138224961543197L, -7291419614186825309L});
        public static final String monthWheel = StringCodec.decode(new long[]{5210057259099013025L, 7723905039637268954L, -2773764492832912100L});
        public static final String urlKeyLowerT = StringCodec.decode(new long[]{5774320647545157545L, 9215342924373312267L, 8696902287577091787L});
        public static final String dayWheel = StringCodec.decode(new long[]{-4781749193660578510L, 9130625618568950155L, 7104227934439186849L});
        public static final String hourWheel = StringCodec.decode(new long[]{-1551744901552007262L, 3462941114572981415L, 699534950407146519L});
        public static final String minuteWheel = StringCodec.decode(new long[]{-3130005762260100269L, -3752987860605340336L, -6578675417237348885L});
        public static final String amPmWheel = StringCodec.decode(new long[]{8152341361497063057L, -7113487332939477327L, 8361596085408620400L});
        public static final String urlKeyLowerY = StringCodec.decode(new long[]{7179644435040232691L, -2121593588840098689L, -5034943401959313240L});
        public static final String urlKeyLowerZ = StringCodec.decode(new long[]{-6438771017611828960L, 8355316914163153246L});
        public static final String urlKeyUpperA = StringCodec.decode(new long[]{8500538288456191930L, 6128359164189195550L, -4164966802657595352L});
        public static final String urlKeyUpperB = StringCodec.decode(new long[]{-4218374417895724363L, 5756752755628024713L, 4559269120334195200L});
        public static final String urlKeyUpperC = StringCodec.decode(new long[]{5543104438242985305L, 1634393655875956377L, 3092973357766228303L});
        /**
         * actionContainer and the four tooltip fields close the holder, each built from two longs.
         * tooltipStub, tooltipImage, tooltipTitle and tooltipDescription are independent decodes,
         * not parts of one value.
         */
        public static final String actionContainer = StringCodec.decode(new long[]{-1747855242294970678L, 5448210763122336662L});
        public static final String tooltipStub = StringCodec.decode(new long[]{-4346491868235597667L, 7755189268394394538L});
        public static final String tooltipImage = StringCodec.decode(new long[]{-6986044087954384976L, -6461004434224184037L});
        public static final String tooltipTitle = StringCodec.decode(new long[]{-7371027974037440834L, 9072138413003754260L});
        public static final String tooltipDescription = StringCodec.decode(new long[]{-4031993106239483496L, 4014578955013249995L});
    }

    /**
     * Holds thirty-one decoded strings. Reading any one initializes ErrorKeys only and decodes
     * every field in declaration order.
     */
    public static final class ErrorKeys {
        /**
         * Same field name as UrlKeys.tabStrip but decoded from a three-long array here; qualify by
         * holder when referring to either.
         */
        public static final String tabStrip = StringCodec.decode(new long[]{2306110942303922950L, 6707808546184960346L, -581337673803776518L});
        public static final String errorKeyLowerB = StringCodec.decode(new long[]{-6234429788209051922L, -6431588544302662462L, -7985316871858829856L});
        public static final String errorKeyLowerC = StringCodec.decode(new long[]{-560093080800543374L, -1251886042257129025L, 3137144539357276887L});
        public static final String errorKeyLowerD = StringCodec.decode(new long[]{3078998581545352761L, -768569534730604483L, -2047488324872158715L});
        public static final String errorKeyLowerE = StringCodec.decode(new long[]{-1058416997856363290L, 3036703443349252350L, 8466745728329275639L});
        public static final String errorKeyLowerF = StringCodec.decode(new long[]{-1942278745824586682L, 3845717241586156473L, 5667562295566749832L});
        /**
         * Built from four longs where most fields here use three. The length differs per field and
         * only affects that field's own decode.
         */
        public static final String errorKeyLowerG = StringCodec.decode(new long[]{3401059710421179934L, 2426929863494491810L, -8495903483759560588L, 938315496916065524L});
        public static final String errorKeyLowerH = StringCodec.decode(new long[]{117961949911826293L, -8593908335685604888L, 784294550650224963L});
        public static final String errorKeyLowerI = StringCodec.decode(new long[]{-6742960993280853946L, -1141256068123221286L, -4549355883985648295L});
        public static final String errorKeyLowerJ = StringCodec.decode(new long[]{-1528271640496997801L, 8319270642428614489L, 2143632988329781628L, -9155314957152393860L});
        public static final String errorKeyLowerK = StringCodec.decode(new long[]{-5184580355715444596L, 8623387638168550483L});
        public static final String errorKeyLowerL = StringCodec.decode(new long[]{8477660445461377764L, 4879320186852609571L, 8218286869243803691L});
        public static final String errorKeyLowerM = StringCodec.decode(new long[]{-4596872455280591137L, 7014901548555633288L, -3680169378521641488L});
        public static final String errorKeyLowerN = StringCodec.decode(new long[]{-4905402391121222616L, -3062959437897422052L, 2312795218945503816L, 6598727369343763824L});
        public static final String errorKeyLowerO = StringCodec.decode(new long[]{243984469879267908L, 6219618820957413382L, -1181998412796297154L, -2645279786859946737L});
        /**
         * At five longs, the longest array in ErrorKeys.
         */
        public static final String errorKeyLowerP = StringCodec.decode(new long[]{-6992644679406845695L, 5021264443169633027L, 1066893748537521336L, 799634259411505930L, 1781559642991559354L});
        public static final String errorKeyLowerQ = StringCodec.decode(new long[]{8896453042796827546L, -7398702954081148696L, -7737738949828540825L});
        public static final String errorKeyLowerR = StringCodec.decode(new long[]{-4095077138748430423L, 9163041837985563026L, -9023437128439144008L});
        public static final String errorKeyLowerS = StringCodec.decode(new long[]{8161001367783451035L, 1375601550482384588L, -7652732082139573168L});
        public static final String errorKeyLowerT = StringCodec.decode(new long[]{1341324709516335026L, -8125601749172856330L, -6580496285643433942L});
        public static final String errorKeyLowerU = StringCodec.decode(new long[]{3560624766890258226L, 1673460703595447267L, 2935059582876357137L});
        public static final String errorKeyLowerV = StringCodec.decode(new long[]{5023171160022192365L, -7573511489007919401L, 1237875707980754008L});
        public static final String errorKeyLowerW = StringCodec.decode(new long[]{396143237173494925L, -2685123675658453868L, 8518099403693816583L});
        public static final String errorKeyLowerX = StringCodec.decode(new long[]{-2166998054470035291L, 1916237184568846987L, -4750061396540389610L});
        public static final String errorKeyLowerY = StringCodec.decode(new long[]{-7546889590270447008L, -1512299178358975484L, -7835537939674898689L});
        public static final String errorKeyLowerZ = StringCodec.decode(new long[]{-7030124161659760287L, 6647997056009035774L, -3028239495262164816L});
        public static final String errorKeyUpperA = StringCodec.decode(new long[]{3559460720123639792L, 3920822153415924149L, 1313720177541980436L});
        /**
         * The four default*Background fields end this holder. AttributeKeys declares
         * firstBackground, middleBackground, lastBackground and singleBackground from other
         * arrays, so the defaults and those names are distinct values in distinct holders, and
         * reading both initializes both classes.
         */
        public static final String defaultFirstBackground = StringCodec.decode(new long[]{7017182625383598712L, 6691373993767689186L, 2176948972073269002L});
        public static final String defaultMiddleBackground = StringCodec.decode(new long[]{4598341680780368649L, -5503271152563474947L, 1737551513599799763L});
        public static final String defaultLastBackground = StringCodec.decode(new long[]{8581223639441210009L, -8937443006498357503L, 1152962600392213512L});
        public static final String defaultSingleBackground = StringCodec.decode(new long[]{-879303928168857943L, 394502117396742403L, -3025170154826223604L});
    }

    /**
     * Six decoded strings, all produced the first time any of them is read.
     */
    public static final class MiscKeys {
        public static final String miscKeyA = StringCodec.decode(new long[]{7685063682070993077L, 6387269528118710945L, 391581769824401164L});
        public static final String miscKeyB = StringCodec.decode(new long[]{-6220727395349422666L, 4484468104825520412L, -2707520487841029076L});
        public static final String miscKeyC = StringCodec.decode(new long[]{-4012555191784455729L, 8282869544207176708L, 3129022073500665814L});
        public static final String miscKeyD = StringCodec.decode(new long[]{-4158309927461310860L, -5572756768661086177L, 3724712274274215442L});
        public static final String miscKeyE = StringCodec.decode(new long[]{5495082933478983783L, -3898150276555552819L, -8337744789029379993L});
        /**
         * trackAnimation is the sixth and last decode in MiscKeys; a throw here still fails the
         * whole holder.
         */
        public static final String trackAnimation = StringCodec.decode(new long[]{-4305963567628440933L, -3007951245455974577L, -8199826146991616245L});
    }

    /**
     * Style names, looked up without the prefix; ResourceIdLookup preloads the lettered ones. This
     * holder follows the same lazy rule: all of them are decoded on the first access to any one.
     */
    public static final class StyleNames {
        /**
         * First of fifteen style names. The lettered apiKey fields and the named ones share one
         * initialization, so loading the lettered ones also decodes wheelSpinnerStyle and the two
         * date picker styles.
         */
        public static final String apiKeyA = StringCodec.decode(new long[]{8511281233628926797L, 3267206814462494287L, 6789077415280514348L, -4517869651405754507L, 8463582517754330687L, -2754433995672025175L});
        public static final String apiKeyB = StringCodec.decode(new long[]{3711320726006800585L, -3202764185877912041L, 5981873144666891483L, -8231049822510304678L, -6364259312902264665L, -5320463316738772201L});
        public static final String apiKeyC = StringCodec.decode(new long[]{521345106835588759L, -9094583592230921353L, 985168810084475096L, -1464506884680669363L, -8700824161682043177L, -1028564814951328781L});
        public static final String apiKeyD = StringCodec.decode(new long[]{-773215051779786242L, -505433681304745421L, -295952318972145872L, 1517502088220202329L, -6348362930076517576L, -4285699323506597873L});
        public static final String apiKeyE = StringCodec.decode(new long[]{-6880868585317524103L, -8215592446665300132L, -2990458342163505041L, -4073581200724837327L, -339620395633050768L, -2141031587238481705L});
        public static final String apiKeyF = StringCodec.decode(new long[]{-8907544948012890476L, -8450679854462172998L, 7536746952501942609L, -4536908147499006502L, 5560029172909533194L, 562287241114504008L});
        public static final String apiKeyG = StringCodec.decode(new long[]{1687562623970205252L, -3201874107479235461L, 1236132416458037705L, -5647353658666682611L, 5014941156046935800L});
        public static final String apiKeyH = StringCodec.decode(new long[]{3249209731484592495L, -6575468647664162755L, -9058173564729165056L, 1735365232778165523L, -7637095842846019620L});
        /**
         * apiKeyI is built from seven longs, the longest arrays in this holder together with
         * datePickerTodayTextStyle.
         */
        public static final String apiKeyI = StringCodec.decode(new long[]{7801262336763558534L, 4743599165199695806L, 4830787147961091381L, 960399352973875333L, 2785509089078714207L, 5061018724702518148L, 6738330351455174944L});
        /**
         * wheelSpinnerStyle sits between lettered fields. Its position decides only when it is
         * decoded during initialization, not its value.
         */
        public static final String wheelSpinnerStyle = StringCodec.decode(new long[]{5509110272886916086L, 8324370752563226394L, 6865684447502534034L, -7413165133925435776L, 2170316272570386150L});
        public static final String apiKeyK = StringCodec.decode(new long[]{2335527239730972561L, 4805740901367384024L, -7300746043070744353L, -8207700850610647677L});
        public static final String apiKeyL = StringCodec.decode(new long[]{5235885658984499389L, 4874019298120350574L, -3218848983069236757L, -8301660012236822467L, 7408483434108903005L, 7283259661455890302L});
        public static final String apiKeyM = StringCodec.decode(new long[]{-5127360622180707038L, 5160594131211559699L, 1197396402017696706L, -879082364943793827L, 7254876686372720053L, -3150407183985625919L});
        /**
         * datePickerTextStyle and datePickerTodayTextStyle end the holder. ResourceKeys declares
         * itemTextStyle and todayTextStyle from different arrays, so these are separate values.
         */
        public static final String datePickerTextStyle = StringCodec.decode(new long[]{5445068937894435102L, -7810829288813108519L, -4164305922912525297L, -2632515899912614596L, -2360575686772465937L});
        public static final String datePickerTodayTextStyle = StringCodec.decode(new long[]{5769267460482465079L, -6300870571012142970L, 5390005480155792383L, 2299986085486622527L, 4212096301223811283L, 6882782322475312330L, -3607586417301870028L});
    }

    /**
     * The largest holder, with one hundred sixteen decoded strings. The first read of any field,
     * even one of the named fields at the end, runs every decode before returning, so this holder
     * costs the most the first time it is touched.
     */
    public static final class ResourceKeys {
        /**
         * Lettered fields run from resourceKeyLowerA through resourceKeyLowerANUpper. Each has its
         * own array and is an independent decode.
         */
        public static final String resourceKeyLowerA = StringCodec.decode(new long[]{-7695554478659127159L, -658607055038806209L, 3495130159756597509L});
        public static final String resourceKeyLowerB = StringCodec.decode(new long[]{-1699362544570791601L, 5739694019097078778L});
        public static final String resourceKeyLowerC = StringCodec.decode(new long[]{-3463441967282534766L, -1369321589069898376L, -4900341438823447383L, 2123143085195669646L});
        public static final String resourceKeyLowerD = StringCodec.decode(new long[]{2025641905901898318L, 5864956528070197486L, 6551946432914007534L});
        public static final String resourceKeyLowerE = StringCodec.decode(new long[]{3418152272663672811L, 8151406298816719770L, 5892243504996493393L});
        public static final String resourceKeyLowerF = StringCodec.decode(new long[]{1632009768086932602L, 2515533581746245005L, 3468044965316114270L});
        public static final String resourceKeyLowerG = StringCodec.decode(new long[]{-3983938999227071311L, -5430834362359854759L});
        public static final String resourceKeyLowerH = StringCodec.decode(new long[]{-5867914204721990457L, -5595763413498523516L, 4522212863194879213L, 7133730247985720901L});
        public static final String resourceKeyLowerI = StringCodec.decode(new long[]{8739188235473895387L, -1149684202409096363L, -8428306982603313437L});
        public static final String resourceKeyLowerJ = StringCodec.decode(new long[]{-4263951708701742513L, 7591030522694138593L, 494989577797441782L});
        public static final String resourceKeyLowerK = StringCodec.decode(new long[]{663074802948253097L, -2813253144096354890L});
        public static final String resourceKeyLowerL = StringCodec.decode(new long[]{3708140991211321753L, 7299696744748225785L, 1059202166652232719L});
        public static final String resourceKeyLowerM = StringCodec.decode(new long[]{5452031025990961248L, -6245193562824918798L, -2182720688594697513L});
        public static final String resourceKeyLowerN = StringCodec.decode(new long[]{-7650257954135397295L, -889560915775418915L, -1902845533485977535L});
        public static final String resourceKeyLowerO = StringCodec.decode(new long[]{3224336910010931916L, 8441674606059411641L, -3640891059661344200L});
        public static final String resourceKeyLowerP = StringCodec.decode(new long[]{2415219193403067831L, -6640677600322020376L, 1682354763194055768L});
        public static final String resourceKeyLowerQ = StringCodec.decode(new long[]{-3345864122923521862L, 7074758306787205771L, -5075950851443864876L});
        public static final String resourceKeyLowerR = StringCodec.decode(new long[]{6754571398153383061L, 6197928742983135704L});
        public static final String resourceKeyLowerS = StringCodec.decode(new long[]{-230353659091557080L, -4490656176133846847L, 675387288866299639L});
        public static final String resourceKeyLowerT = StringCodec.decode(new long[]{3764365256701689540L, 469509014604610758L, -422130029517332562L});
        public static final String resourceKeyLowerU = StringCodec.decode(new long[]{-709310738812817211L, -9073360410421691808L, -2118340477963118620L});
        public static final String resourceKeyLowerV = StringCodec.decode(new long[]{2157264749237117398L, -5998926028262039788L, 1484102310421596260L});
        public static final String resourceKeyLowerW = StringCodec.decode(new long[]{4797228096194515775L, 3050000073888428465L, 1745396221418461784L});
        public static final String resourceKeyLowerX = StringCodec.decode(new long[]{-28062586089264383L, -5392108111060222572L, 2233224895433075381L});
        public static final String resourceKeyLowerY = StringCodec.decode(new long[]{5697392311421556861L, 5047216617888293319L, -8512118907844769958L});
        public static final String resourceKeyLowerZ = StringCodec.decode(new long[]{2625549233566517617L, 7987330171408918658L, 4955349613909219062L});
        /**
         * The upper-case lettered fields are decoded after the lower-case ones. Only the case of
         * the suffix separates resourceKeyLowerA from resourceKeyUpperA, and they come from
         * different arrays.
         */
        public static final String resourceKeyUpperA = StringCodec.decode(new long[]{7231228742442159302L, -4699028817813182495L, 5608953304650727951L, -3879623856732782149L});
        public static final String resourceKeyUpperB = StringCodec.decode(new long[]{1570396981289120956L, 5957866164285646542L, -5575365918434772787L, -6567815173893146641L});
        public static final String resourceKeyUpperC = StringCodec.decode(new long[]{-6693148683159532191L, -6496990377980808106L, 924126105801890858L});
        public static final String resourceKeyUpperD = StringCodec.decode(new long[]{-4305925176629110413L, 3167028064065249866L, -9015744760619690457L, 1034412208764095806L});
        public static final String resourceKeyUpperE = StringCodec.decode(new long[]{6718307619915258185L, 7534850582768781657L, 1263047910400612102L, -6946026495856174637L});
        public static final String resourceKeyUpperF = StringCodec.decode(new long[]{547464792280499686L, 3657276479884307476L, 3130638030761801111L});
        public static final String resourceKeyUpperG = StringCodec.decode(new long[]{6070338711404101004L, 1792251562911084756L, 4974052863109349276L});
        public static final String resourceKeyUpperH = StringCodec.decode(new long[]{3397738578416525382L, 7722667000504311887L, -7615456362655963507L, -6201129084319739079L});
        public static final String resourceKeyUpperI = StringCodec.decode(new long[]{-2578256900092474038L, 45299197743734111L});
        public static final String resourceKeyUpperJ = StringCodec.decode(new long[]{2644365783942925497L, -4634698572380789332L});
        public static final String resourceKeyUpperK = StringCodec.decode(new long[]{-8463837225318462576L, 7984152356235157299L, -2308806476947270074L, -4111762722351384523L});
        public static final String resourceKeyUpperL = StringCodec.decode(new long[]{1444696328029124685L, 6797743724761214837L, 6144143347676106125L, 5258795581851814965L});
        public static final String resourceKeyUpperM = StringCodec.decode(new long[]{-8856089608246212202L, -1924191442053228034L, -8003777856315914309L});
        public static final String resourceKeyUpperN = StringCodec.decode(new long[]{7885198797049991503L, -4129290882776318597L, -4795532180736579735L});
        public static final String resourceKeyUpperO = StringCodec.decode(new long[]{1042311979947565605L, -7012155312840912649L, 874610273401701549L});
        public static final String resourceKeyUpperP = StringCodec.decode(new long[]{-8533707899224420743L, -4339126965233096482L, 11678476097021773L});
        public static final String resourceKeyUpperQ = StringCodec.decode(new long[]{-4753424053348436457L, 2339356393413938876L, 1234156288658035271L});
        public static final String resourceKeyUpperR = StringCodec.decode(new long[]{-9000619510570243948L, -5264326899500725482L, -1780162119602548521L});
        public static final String resourceKeyUpperS = StringCodec.decode(new long[]{-1749227389882505248L, 9056796729095874066L});
        public static final String resourceKeyUpperT = StringCodec.decode(new long[]{-1630072281604342348L, 5015319596205921186L, 9061297009374168725L});
        public static final String resourceKeyUpperU = StringCodec.decode(new long[]{6328011929447309063L, 2274248663610159740L, 6076420770574972049L});
        public static final String resourceKeyUpperV = StringCodec.decode(new long[]{-8682442352350444405L, -5302710185921722489L, 7599730607129532113L});
        public static final String resourceKeyUpperW = StringCodec.decode(new long[]{4298131734046275747L, -7343427768290401213L, 8570620881108956414L});
        public static final String resourceKeyUpperX = StringCodec.decode(new long[]{-5586968461050971467L, 1270557896143082136L, -3450166688705976209L, 5363561718650308831L});
        public static final String resourceKeyUpperY = StringCodec.decode(new long[]{7773974692817934388L, 4777122907121840791L, -8649080686457974045L});
        public static final String resourceKeyUpperZ = StringCodec.decode(new long[]{-5594895553445965637L, -8031721905737525034L, 4831583390665292081L});
        /**
         * The two-letter suffixes carry on past Z. They are separate fields with their own arrays,
         * like the single-letter ones.
         */
        public static final String resourceKeyLowerAa = StringCodec.decode(new long[]{5813000048151562672L, 2797102278773820322L, 1991466139182127434L, -7219568534441225379L});
        public static final String resourceKeyLowerAb = StringCodec.decode(new long[]{-4631367152376994694L, 2454301440079147123L, 2991471983880986806L});
        public static final String resourceKeyLowerAc = StringCodec.decode(new long[]{8015823402260700343L, 1019043761196346718L, 9140896076313156663L});
        public static final String resourceKeyLowerAd = StringCodec.decode(new long[]{-4937944238576785484L, 4415574824260962132L, 3279089889874740500L});
        public static final String resourceKeyLowerAe = StringCodec.decode(new long[]{5617523776411427193L, -3477077498421791703L, 8319340029893687732L, 234305225389775351L});
        public static final String resourceKeyLowerAf = StringCodec.decode(new long[]{-477806063577466717L, 6537825361991678602L, 895085270200896689L});
        public static final String resourceKeyLowerAg = StringCodec.decode(new long[]{-7388056203486444043L, 6456661183778422678L, 4391105969446999560L});
        public static final String resourceKeyLowerAh = StringCodec.decode(new long[]{-3009441532950082154L, 6377491323788770829L, 2601558074898044801L, -1012605696086261876L});
        public static final String resourceKeyLowerAi = StringCodec.decode(new long[]{-7362552019073415456L, -6677138965327831306L, 8812679979035662937L});
        public static final String resourceKeyLowerAj = StringCodec.decode(new long[]{-6978942977638520994L, -2460224824326771359L, 5168569490893319384L});
        public static final String resourceKeyLowerAk = StringCodec.decode(new long[]{2310853964661684728L, -4128897062299511590L, 5751810999286786996L});
        public static final String resourceKeyLowerAl = StringCodec.decode(new long[]{2316864490068711609L, 8024319652579009698L, 4560688745867868187L, 2345417658135670056L});
        public static final String resourceKeyLowerAm = StringCodec.decode(new long[]{-8363167451560886623L, 3408848303371991252L, 2622284582021288648L});
        public static final String resourceKeyLowerAn = StringCodec.decode(new long[]{-1177671233091381329L, -2251647172923369582L, -1924783479033031093L});
        public static final String resourceKeyLowerAo = StringCodec.decode(new long[]{-4769128886564441442L, 7523996566502278513L, 560037220812194092L});
        public static final String resourceKeyLowerAp = StringCodec.decode(new long[]{-3364909677895197426L, -592018828712319548L, 1645813843777606819L});
        public static final String resourceKeyLowerAq = StringCodec.decode(new long[]{-6470097170189266534L, 4367087548482650775L, 435724864788805769L, 1168022526037935905L});
        public static final String resourceKeyLowerAr = StringCodec.decode(new long[]{6992641570276869057L, -5624978687647980452L, 9073450383872743913L});
        public static final String resourceKeyLowerAs = StringCodec.decode(new long[]{2468932584818362732L, -5197408288690605096L, -4426448247819944432L});
        public static final String resourceKeyLowerAt = StringCodec.decode(new long[]{-8227339775253950568L, -9020994791189233054L, 3571809199361521212L});
        public static final String resourceKeyLowerAu = StringCodec.decode(new long[]{-5788904854127165876L, 43755457595955551L, -7746876900552481686L});
        public static final String resourceKeyLowerAv = StringCodec.decode(new long[]{5213918528034047793L, 8997761807574461699L, -3623417274085717360L});
        public static final String resourceKeyLowerAw = StringCodec.decode(new long[]{-5007056260900080505L, 6180732053551172980L, -239680140828184925L});
        public static final String resourceKeyLowerAx = StringCodec.decode(new long[]{6918904569682035279L, -8455560147416766786L, -2937911797836324344L});
        public static final String resourceKeyLowerAy = StringCodec.decode(new long[]{-2744353751387475220L, -2707640758440287309L, 947309436095956525L});
        public static final String resourceKeyLowerAz = StringCodec.decode(new long[]{3342000820232997686L, -2891696029945771584L, 5960629838661643227L});
        public static final String resourceKeyLowerAAUpper = StringCodec.decode(new long[]{7719960528619807799L, -160283101394214756L, -8260213988649697374L});
        public static final String resourceKeyLowerABUpper = StringCodec.decode(new long[]{-4450597836197609086L, 2616035907025437841L, -106446318662171564L, 4005685962028383227L});
        public static final String resourceKeyLowerACUpper = StringCodec.decode(new long[]{-8453066187603964531L, 1467708399574106872L, 2413210490968545221L});
        public static final String resourceKeyLowerADUpper = StringCodec.decode(new long[]{1970912102593633594L, 9157571270331311794L, -4012919844680177511L});
        public static final String resourceKeyLowerAEUpper = StringCodec.decode(new long[]{-5254946745628976714L, 5761042638872788431L, -438813108667559653L, -6090367014078112050L, 6548926542597045091L});
        public static final String resourceKeyLowerAFUpper = StringCodec.decode(new long[]{-1483179273553660799L, -5637155956897213042L, 1186069608731106283L, 3889468790127697785L, -8485384814389250850L});
        public static final String resourceKeyLowerAGUpper = StringCodec.decode(new long[]{-7378788325135546158L, 4702075724581745085L, -4067757277714250656L, 4400369429552756469L});
        public static final String resourceKeyLowerAHUpper = StringCodec.decode(new long[]{9219214051506667468L, 5926660796179288136L, -2192336583561723055L, 1643622433040939333L, 2896277816420355382L});
        public static final String resourceKeyLowerAIUpper = StringCodec.decode(new long[]{7307370980011038165L, 446205383603294686L, -5584037281562391833L});
        public static final String resourceKeyLowerAJUpper = StringCodec.decode(new long[]{6188431609449148717L, -7640363500609003195L, 8266880095266070836L});
        public static final String resourceKeyLowerAKUpper = StringCodec.decode(new long[]{-6323410442392453997L, 2681663039327379195L, 4077131736940091752L, 1552773482140387094L});
        public static final String resourceKeyLowerALUpper = StringCodec.decode(new long[]{2378925749860790868L, -1764048557756636688L, 2860831709557033947L, -4977713400399505990L});
        public static final String resourceKeyLowerAMUpper = StringCodec.decode(new long[]{7893545118816956231L, -3868576549449895282L, -2576400239513172309L, 5535101889895462976L, 3409604194452132170L});
        public static final String resourceKeyLowerANUpper = StringCodec.decode(new long[]{9195109448536309683L, 1104257684616342270L, 9201655746906116396L});
        /**
         * The named fields from here to the end are decoded after every lettered one in this
         * holder.
         */
        public static final String colorList = StringCodec.decode(new long[]{3152708791871188696L, 2706775688041030354L});
        public static final String dimension = StringCodec.decode(new long[]{-3481140982040942767L, 2383070464425987544L, -2479095268142704762L});
        /**
         * portraitColumns and landscapeColumns are separate two-long decodes.
         * AttributeKeys.columnCount is a third, unrelated field in another holder.
         */
        public static final String portraitColumns = StringCodec.decode(new long[]{-7609712278629587597L, 5167309483840396887L});
        public static final String landscapeColumns = StringCodec.decode(new long[]{5196996726322559027L, -7593135066319570710L});
        public static final String itemLayout = StringCodec.decode(new long[]{6167914439459138355L, -7858583854985123638L, -3904397928527865358L});
        /**
         * drawBubble, bubbleColor and bubbleDrawable are three independent decodes.
         */
        public static final String drawBubble = StringCodec.decode(new long[]{909282352398526083L, 6840765429887847165L, -6290783440202846565L});
        public static final String bubbleColor = StringCodec.decode(new long[]{-3104394400479518070L, -5518607495021416326L, -3812573815923070642L});
        public static final String bubbleDrawable = StringCodec.decode(new long[]{4787528868374753006L, -1523963406513352415L, -3937854691241902576L});
        public static final String resourceId = StringCodec.decode(new long[]{874406878930356269L, 7130800784325645731L, -3173233409732244030L});
        /**
         * stateColorMode and stateColorList use four longs each, stateColorFloat three.
         */
        public static final String stateColorMode = StringCodec.decode(new long[]{7975971630078843900L, -3983301628474242612L, -4747004282537441082L, -5718811250438145631L});
        public static final String stateColorList = StringCodec.decode(new long[]{3235714019021196021L, -1610733053030900526L, -1406491873578381885L, -2755479257109257071L});
        public static final String stateColorFloat = StringCodec.decode(new long[]{6849116321072679919L, 8734965355781280639L, -1145366508301760312L});
        /**
         * The wheel fields through wheelOrder are followed by the day, month and year colour
         * fields. AttributeKeys holds hourWheelColor, minuteWheelColor and ampmWheelColor, so
         * reading the full set of wheel colours initializes both holders.
         */
        public static final String wheelEnabled = StringCodec.decode(new long[]{-8832150423963010866L, -8622754917916151248L, -7161246157212940446L});
        public static final String wheelVisible = StringCodec.decode(new long[]{-150127870093317536L, -7088067472568592401L, -5166860754322231442L, 7839442658001375631L});
        public static final String wheelFrameColor = StringCodec.decode(new long[]{-7492691876419237989L, -8484815360223972894L, 2036241633879504307L});
        public static final String wheelStrokeWidth = StringCodec.decode(new long[]{1665517197735039097L, 6166180091347598042L, 623093237473476654L});
        public static final String wheelMode = StringCodec.decode(new long[]{-8255140936841457702L, 8448854349466209490L, -598545450375939524L});
        public static final String wheelFaceColor = StringCodec.decode(new long[]{-4682699902470056457L, -3446919608100119794L, 4624224131573662453L, 1383673998263376447L});
        public static final String wheelOrder = StringCodec.decode(new long[]{4730575056809664938L, -5933155064930096249L, 1604173297549167547L});
        public static final String dayWheelColor = StringCodec.decode(new long[]{-4291428813183236855L, -683271705056394497L, 6795562569132269442L});
        public static final String monthWheelColor = StringCodec.decode(new long[]{2395901231246884723L, 9082124990354955369L, -3337186987016077317L});
        public static final String yearWheelColor = StringCodec.decode(new long[]{-4957761394691058956L, -2654573158865792505L, 8076312326958173273L});
        /**
         * itemTextStyle and todayTextStyle are the last decodes in this holder. StyleNames and
         * StyleKeys hold similarly named fields built from other arrays.
         */
        public static final String itemTextStyle = StringCodec.decode(new long[]{403977239966766213L, -8877704718214366290L, -1687684268945942658L});
        public static final String todayTextStyle = StringCodec.decode(new long[]{-2716143462344470288L, 8379256068119083727L, -6298694132668836517L, 4420038359803259711L});
    }

    /**
     * This holder follows the same lazy rule. Its constants are the attr names the AttributeMapping
     * readers resolve, without the library prefix that the lookup adds.
     */
    public static final class AttributeKeys {
        /**
         * First of seventy-one attribute names decoded when AttributeKeys is first read.
         * reflected, floorGap, reflectionStrength and reflectionHeight are separate decodes.
         */
        public static final String reflected = StringCodec.decode(new long[]{4794922354114357893L, 1931042774184247266L, 7385027031333533903L});
        public static final String floorGap = StringCodec.decode(new long[]{-6129433987064398638L, 6136468320347316111L});
        public static final String reflectionStrength = StringCodec.decode(new long[]{8162145907340749905L, 8578182964523087053L, -3421819339620325975L, -6178536689346305543L});
        public static final String reflectionHeight = StringCodec.decode(new long[]{8883607730202025816L, 8976607202456241549L, -2104620934813736132L});
        /**
         * effectType, effectStrength, rotationAxisMode, effectDistanceFactor, cameraDepth and
         * maxRotationAngle each have their own array and are decoded in this order.
         */
        public static final String effectType = StringCodec.decode(new long[]{-2104580588727891741L, 8018259298069279267L, -3548284652546931328L});
        public static final String effectStrength = StringCodec.decode(new long[]{7478915868192175048L, 1101613120527840042L, 7462420617786246348L});
        public static final String rotationAxisMode = StringCodec.decode(new long[]{429228458045927432L, 8047892007394057313L, 5884939365549541292L});
        public static final String effectDistanceFactor = StringCodec.decode(new long[]{-887814208300401820L, -3104903674917199694L, -7197862217743801163L, 6179840835215345654L});
        public static final String cameraDepth = StringCodec.decode(new long[]{4033967569962512579L, 7455215941965981804L});
        public static final String maxRotationAngle = StringCodec.decode(new long[]{1388958892477719252L, -2819383474934452113L, 676553609866579954L});
        /**
         * casingDrawable, frameColor and faceColor are distinct from ResourceKeys.wheelFrameColor
         * and wheelFaceColor, which belong to another holder and another initialization.
         */
        public static final String casingDrawable = StringCodec.decode(new long[]{7581561126559785378L, -2063077777146025715L, -8357229769151431391L});
        public static final String frameColor = StringCodec.decode(new long[]{-8880266146964262860L, 326134040491083934L, -8585225481371821018L});
        public static final String faceColor = StringCodec.decode(new long[]{3120960628250771351L, 4101598344346763891L, 7417893324626343633L});
        /**
         * selectorDrawable and drawSelectorOnTop are separate from selectorTint, which is decoded
         * later, after the static view fields and visibleItems.
         */
        public static final String selectorDrawable = StringCodec.decode(new long[]{4759588283554334838L, -7607471896536035955L, 7876117667546355170L});
        public static final String drawSelectorOnTop = StringCodec.decode(new long[]{-936442620177753320L, -1510669157442093679L, -5244386590982865608L, -1315163070377256080L});
        public static final String leftStaticView = StringCodec.decode(new long[]{5565931619086805792L, 1588379474527087258L, -3205556553398734992L});
        public static final String rightStaticView = StringCodec.decode(new long[]{4978689073241325991L, -8166436383302772213L, 7050299550393471539L});
        public static final String visibleItems = StringCodec.decode(new long[]{7894482294902392459L, -503402993806621904L, 4183368540245440004L});
        public static final String selectorTint = StringCodec.decode(new long[]{-5617736715494845060L, 8719013095626179306L, 7946770906627014845L, 806724188833676192L});
        public static final String embossEffect = StringCodec.decode(new long[]{-3933516068342443322L, 4662400745974329199L, -4529265100841670366L});
        /**
         * hourWheelColor, minuteWheelColor and ampmWheelColor sit here, while the day, month and
         * year colours sit in ResourceKeys, so code using all six needs both holders.
         */
        public static final String hourWheelColor = StringCodec.decode(new long[]{-6633961160114824910L, 1973431543568376977L, 4079638610517711605L});
        public static final String minuteWheelColor = StringCodec.decode(new long[]{-6452721792406722285L, -6756312399279821140L, 5678225173745067395L, -313201809994606036L});
        public static final String ampmWheelColor = StringCodec.decode(new long[]{8186848677296209071L, -6860012492548016194L, -3313717269199218819L});
        /**
         * textAppearance and todayTextAppearance are different fields here. StyleKeys also
         * declares a todayTextAppearance, decoded from seven longs against four for the one in
         * this holder.
         */
        public static final String textAppearance = StringCodec.decode(new long[]{-3015285211763072697L, -6910207670809171639L, 7435997471832529964L});
        public static final String is24HourMode = StringCodec.decode(new long[]{8104171825491927882L, -3130498588233711702L, -7206250295128587665L});
        public static final String fadeDelay = StringCodec.decode(new long[]{3744526317458568619L, -774500191110431080L, -8692252227775922436L});
        public static final String fadeDuration = StringCodec.decode(new long[]{5139233982926940112L, 3248378432886075866L, -1873394233741525441L});
        /**
         * These indicator fields come before a second group, showIndicator, indicatorHeight and
         * indicatorLocation, further down. All of them are decoded in the same initialization
         * whatever their grouping.
         */
        public static final String indicatorStyle = StringCodec.decode(new long[]{-8213066002252828965L, -1927450186327348620L, 8454219812102202199L});
        public static final String indicatorNormalColor = StringCodec.decode(new long[]{2191653689100934775L, 2706001651999556632L, 1968113939260902753L, 6390741280540021174L});
        public static final String indicatorHighlightColor = StringCodec.decode(new long[]{2376105095721462993L, -3468005499140744864L, -5629717590640794319L, -293289044151572834L});
        public static final String indicatorPadding = StringCodec.decode(new long[]{4135138026547263780L, -2628540807980698540L, 6158852658494179516L});
        /**
         * bulletDrawable and bulletSpacing use four longs each.
         */
        public static final String bulletDrawable = StringCodec.decode(new long[]{1367209279634547546L, 1118708712338641995L, -5660581210098861257L, -3892769558376553537L});
        public static final String bulletSpacing = StringCodec.decode(new long[]{2969265654122741398L, 7882980497006250548L, 3048773144531365225L, 7724183963271489883L});
        public static final String tint = StringCodec.decode(new long[]{990553282200932546L, 7660598324376723507L});
        public static final String fillRatio = StringCodec.decode(new long[]{4746923424161654155L, 3144554150615093363L, 7379036390795477035L});
        /**
         * columnCount and columnSpacing are unrelated at class level to
         * ResourceKeys.portraitColumns and landscapeColumns.
         */
        public static final String columnCount = StringCodec.decode(new long[]{8941970569934228139L, 1338232301731651754L, -2172954380442956434L});
        public static final String columnSpacing = StringCodec.decode(new long[]{4306158134369354388L, -6078566451926328536L, -4152567791699414040L});
        public static final String separator = StringCodec.decode(new long[]{2936414618439885532L, 3263400287446688432L, -6232869121563998492L});
        public static final String separatorWidth = StringCodec.decode(new long[]{200426577068895840L, -8514845664769330662L, -706880698825700903L});
        public static final String titleMode = StringCodec.decode(new long[]{4785626515122878949L, -8781375132011159308L, 80006076218586001L});
        public static final String todayTextAppearance = StringCodec.decode(new long[]{-1323119232618830716L, -8478606385992183108L, -3257067188976281868L, 4901961088539213897L});
        public static final String dateWheelColor = StringCodec.decode(new long[]{1726640746565814051L, -7594620386866454867L, 7625537740222559928L});
        public static final String timeWheelColor = StringCodec.decode(new long[]{1507859096378069422L, 1855576890047188489L, -3167906468100047368L});
        public static final String useTodayText = StringCodec.decode(new long[]{5901111903062104284L, 2350685734739447677L, -1449757391064103964L});
        public static final String todayText = StringCodec.decode(new long[]{-4503071886636611965L, 226107159927534829L, -968995214522931746L});
        /**
         * drawLine, drawMargin and the paper, line and margin colour fields are independent
         * decodes.
         */
        public static final String drawLine = StringCodec.decode(new long[]{1406883339439130087L, 4139701677268693867L});
        public static final String drawMargin = StringCodec.decode(new long[]{6684978990726646327L, 1149885528421912976L, -326637897586646510L});
        public static final String paperColor = StringCodec.decode(new long[]{-476606488834195091L, -1539648010671867216L, 6228759519308862911L});
        public static final String paperColorType = StringCodec.decode(new long[]{-4442836675761956410L, 6355842034598414051L, 2200226628550302785L});
        public static final String lineColor = StringCodec.decode(new long[]{5129116229413757141L, 7951223623859951432L, -1744658856006697970L});
        public static final String marginColor = StringCodec.decode(new long[]{5163886192957071975L, 1881030204933262239L, -1990439919540034727L});
        public static final String marginWidth = StringCodec.decode(new long[]{-6875018670945221117L, -4265087482571033159L, -578725239638308560L});
        /**
         * The three progress colour fields come before the two clip fields.
         * indeterminateProgressColor is built from five longs, the longest array in this holder.
         */
        public static final String progressColor = StringCodec.decode(new long[]{-2109615508562347324L, -4472025570766111860L, 9038868945366787022L});
        public static final String secondaryProgressColor = StringCodec.decode(new long[]{7535738942192267349L, -3763012646295370482L, 5227479688565475486L, -2923404716395968045L});
        public static final String indeterminateProgressColor = StringCodec.decode(new long[]{-2720443098632899906L, -2205500791957977401L, -3824128472204150449L, -4074258395232503954L, -4029633235497607874L});
        public static final String clipProgress = StringCodec.decode(new long[]{-7578052243377107017L, -2270536306284201337L, 5742602450938578480L});
        public static final String clipSecondaryProgress = StringCodec.decode(new long[]{-5491770092185465106L, 1911790851392099313L, -3036735420730378779L, -4216419708958795904L});
        public static final String scale = StringCodec.decode(new long[]{4763013805978762278L, -6169870121553380500L});
        /**
         * tiltAngle and animationDuration sit between scale and the second indicator group.
         */
        public static final String tiltAngle = StringCodec.decode(new long[]{999861091922307815L, -7535441398989546081L, 674338082573455273L});
        public static final String animationDuration = StringCodec.decode(new long[]{2994176206891013988L, -5450376909756269289L, -7148750496021398310L, 8834582576278251094L});
        public static final String showIndicator = StringCodec.decode(new long[]{-5325380421772472706L, 6458063750557399208L, 4386501226497877043L});
        public static final String indicatorHeight = StringCodec.decode(new long[]{1293036748546084718L, 881592844349715333L, -8842727270248219974L});
        public static final String indicatorLocation = StringCodec.decode(new long[]{-6203463203075296797L, -5821894912793090951L, -4254360466873289625L, 6067572617490751246L});
        /**
         * segmentMode and the four background fields; ErrorKeys holds the matching
         * default*Background values from other arrays.
         */
        public static final String segmentMode = StringCodec.decode(new long[]{-87158940271603376L, 8178472988674644772L, 9040258267324368151L});
        public static final String firstBackground = StringCodec.decode(new long[]{4683646908321149361L, 3505887323477142137L, 2959972176107888491L, -4632060975761032639L, 3959636507060965385L});
        public static final String middleBackground = StringCodec.decode(new long[]{4860344877143831497L, -5503716784495447730L, 2534539601865639502L, 3010730649849971532L, 6274804810038896023L});
        public static final String lastBackground = StringCodec.decode(new long[]{6986570250541995692L, 1202072475620489385L, -3673077629942142002L, 775836802424441214L});
        public static final String singleBackground = StringCodec.decode(new long[]{-4188111384582075850L, 1660203334929520720L, -7514870285137908335L, -7055410262174495488L, 5677085549266099827L});
        /**
         * edgeAngle, viewPoint and width are the last decodes here. A throw from any of them still
         * leaves AttributeKeys uninitialized, so even a read of the first field fails.
         */
        public static final String edgeAngle = StringCodec.decode(new long[]{1233466769422317831L, -2780972477911546246L, -5513805147786981200L});
        public static final String viewPoint = StringCodec.decode(new long[]{-757194629844389918L, 4377474540723997079L, 8327389662130141659L});
        public static final String width = StringCodec.decode(new long[]{-3356029405370176563L, -8213619636590432629L, 5186769818860951181L});
    }

    /**
     * This holder follows the same lazy rule. Its constants name styles, looked up without a prefix.
     */
    public static final class StyleKeys {
        /**
         * defaultStyle and todayTextAppearance are the only two fields of StyleKeys, so touching
         * this holder costs just two decodes.
         */
        public static final String defaultStyle = StringCodec.decode(new long[]{-1920901247392124405L, 8440018289609818818L, -5294321147247157294L, -1770064102666140446L, -4940803164588796893L});
        /**
         * Seven longs, distinct from AttributeKeys.todayTextAppearance, which is decoded from
         * four.
         */
        public static final String todayTextAppearance = StringCodec.decode(new long[]{8329504586501978039L, 7324378766862031648L, -6118465262934487104L, 6590607095069843922L, 5672799759289213516L, 7561936290600587875L, -7573922125329523643L});
    }

    /**
     * String resources read by id.
     */
    public static final class StringKeys {
        /**
         * Read straight from the components library's R class with no StringCodec call, so
         * initializing StringKeys runs no decode. The int is a string resource id to pass to a
         * resource lookup, not text.
         */
        public static final int today = com.bralavo.lib.components.R.string.dux_today;
    }

    /**
     * The resource types the id lookups ask for. This holder follows the same lazy rule: every
     * constant here is built from two longs and is decoded on the first access to any of them.
     */
    public static final class ResourceTypes {
        /**
         * Eight decodes of two longs each; attr, style, drawable, anim, id and layout are separate
         * values, as are the two status fields below.
         */
        public static final String attr = StringCodec.decode(new long[]{4637563852074501361L, -3837172621483016856L});
        public static final String style = StringCodec.decode(new long[]{-9014196102628815752L, -325414043888023034L});
        public static final String drawable = StringCodec.decode(new long[]{4681781202045280322L, -2743473139136394718L});
        public static final String anim = StringCodec.decode(new long[]{2170473390995703951L, 3101810493980463649L});
        public static final String id = StringCodec.decode(new long[]{-5515901722014755067L, -9059728205951179439L});
        public static final String layout = StringCodec.decode(new long[]{1312352319053063078L, 788591165049488687L});
        /**
         * statusKeyG and statusKeyH are the last two decodes here and share this holder's one
         * initialization with the fields above them.
         */
        public static final String statusKeyG = StringCodec.decode(new long[]{-9213634248720467910L, -818984740527457976L});
        public static final String statusKeyH = StringCodec.decode(new long[]{7892592821868107352L, -1620091309800604626L});
    }

}
