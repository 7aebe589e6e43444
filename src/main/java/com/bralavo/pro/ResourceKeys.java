package com.bralavo.pro;

/**
 * Encoded names of the resources the popups, pickers and dashboards look up. Each holder is decoded
 * as a group on first access, like AppIdentity's holders.
 */
public final class ResourceKeys {

    /**
     * Every field is set by a decode call, so none of them are compile-time constants. They can't
     * be used as switch labels or annotation values.
     */
    private ResourceKeys() {
    }

    /**
     * View ids of the popups, the dashboard item and the date and time picker, looked up with the
     * library prefix.
     */
    public static final class Ids {
        /**
         * Reading any field runs the whole holder's initializer and decodes every name in it once.
         * A decode that throws fails the holder with ExceptionInInitializerError, and with
         * NoClassDefFoundError on each later use.
         */
        public static final String arrowUp = StringCodec.decode(new long[]{7093663821983849794L, -3894030129279194678L});
        public static final String arrowDown = StringCodec.decode(new long[]{-151168639366104080L, -1578519641988464360L, 6019592869729847789L});
        public static final String content = StringCodec.decode(new long[]{2606317099992367395L, 5572373033431091210L});
        public static final String shadow = StringCodec.decode(new long[]{-4314609525706928984L, -2544218370020847530L});
        public static final String title = StringCodec.decode(new long[]{7012782215525830472L, 6561727326262938984L});
        public static final String actions = StringCodec.decode(new long[]{-7122410318915563343L, 8394666358461995157L});
        public static final String label = StringCodec.decode(new long[]{-1558900068525956042L, -4941015391796884927L, 2803533978744357300L});
        public static final String dashboardCell = StringCodec.decode(new long[]{7811898140556662169L, 8983878411846007531L, 3796821488298110045L});
        public static final String dateWheel = StringCodec.decode(new long[]{-4496127688946575447L, 1596242285200755796L, -8483626670804031205L});
        public static final String hourWheel = StringCodec.decode(new long[]{-6881869127450327536L, 6107936747075858174L, 6291404811322326438L});
        public static final String minuteWheel = StringCodec.decode(new long[]{-5238024581530705599L, -3804275856905470156L, 2133748744267853305L});
        public static final String ampmWheel = StringCodec.decode(new long[]{-8773824480048800783L, 1023506023578891093L, 2260549820524548251L});
        public static final String weekdayText = StringCodec.decode(new long[]{6899347741212037354L, -3634381325206346400L});
        public static final String dateText = StringCodec.decode(new long[]{7794266389370815040L, 8045827916402626964L});
    }

    /**
     * Layouts of the action windows, the popup frames and the picker items, looked up with the
     * library prefix.
     */
    public static final class Layouts {
        public static final String actionWindow = StringCodec.decode(new long[]{-3443483848901575250L, -6009876632073998523L, -453699189627656692L});
        /**
         * menuFrame and quickActionFrame are the frames MenuStubPopup and QuickActionStubPopup
         * inflate. Each must contain the ViewStub those popups find by contentViewId.
         */
        public static final String menuFrame = StringCodec.decode(new long[]{2586625367043353714L, 75629804430007913L, 3937933843871327802L});
        public static final String quickActionFrame = StringCodec.decode(new long[]{-7572924659195286038L, 1316326573597161101L, -3620977507704245900L});
        public static final String numberItem = StringCodec.decode(new long[]{5515027338350446100L, 1714762808933038598L, -3180059704160390830L});
        public static final String dateItem = StringCodec.decode(new long[]{-5733196024927279499L, 8976837221183209092L});
    }

    /**
     * The callout background pieces, looked up with the library prefix.
     */
    public static final class DrawableKeys {
        /**
         * One base piece and one arrow piece for each side of the callout.
         */
        public static final String calloutBase = StringCodec.decode(new long[]{-6098569152844120318L, -8405046470516586960L, -6225885856927483002L});
        public static final String calloutArrowLeft = StringCodec.decode(new long[]{1054382460578477695L, -1674659355210281054L, 8366210112781080589L});
        public static final String calloutArrowTop = StringCodec.decode(new long[]{-2042240617592058819L, 8277317599570560285L, 522369719208066702L});
        public static final String calloutArrowRight = StringCodec.decode(new long[]{-2354379919213050988L, 2761095720746998220L, 4800726296698108690L});
        public static final String calloutArrowBottom = StringCodec.decode(new long[]{-2917456455117451501L, -9014142424718553595L, -6734623773196106575L});
    }

    /**
     * The callout windows' animation styles, looked up without a prefix.
     */
    public static final class StyleKeys {
        /**
         * Looked up without a prefix, so each must decode to the style's full name.
         */
        public static final String growFromLeftBottom = StringCodec.decode(new long[]{-6522808231653354004L, 8872564193683972954L, 7658292121137628050L, 5149396903160906208L, -1744088097936206008L, -1079787945171670315L});
        public static final String growFromCenterBottom = StringCodec.decode(new long[]{2124855822524981183L, 4004207572587527345L, -1710435243343563693L, -1012994143748989129L, -5456168634261670054L, 6882130810703955856L});
        public static final String growFromRightBottom = StringCodec.decode(new long[]{-5888164841500423676L, 5655042401869660754L, -1389964053377042154L, -2598673079775074153L, 4752913353457958942L, 5543098479870695186L});
        public static final String growFromLeftTop = StringCodec.decode(new long[]{-744084785570238788L, 865139839096076438L, -8041408181689730050L, 2163515431759238606L, 3604603239454170802L, -2511594734648270501L});
        public static final String growFromCenterTop = StringCodec.decode(new long[]{1702020866275291724L, 4177893925867071732L, 7547802155238504638L, 1371806120949070695L, 151829930656177902L, -3655166128524549997L});
        public static final String growFromRightTop = StringCodec.decode(new long[]{9043497637180671659L, 6222979315040328200L, 7957383267514245735L, 963088099678045900L, -4945889634543276404L, -353958249375547652L});
        public static final String fade = StringCodec.decode(new long[]{-9157736306897146473L, -142520077133803568L, 850167156323407984L, 927538205268130452L, 3550913914712546937L});
    }

    /**
     * The action windows' animation styles, looked up without a prefix; the same roles as StyleKeys.
     */
    public static final class Styles {
        /**
         * Looked up without a prefix, like StyleKeys; the two holders are decoded separately.
         */
        public static final String leftAbove = StringCodec.decode(new long[]{639421369052110776L, -8341428809054244123L, -1699389935278761535L, -1771439646652301571L, 1678003875197351669L, -3235605953085945915L});
        public static final String centerAbove = StringCodec.decode(new long[]{-7400895565249930447L, -7757943448006637553L, 3796167090669219520L, -6854564521124703566L, 7838787194005239887L, -3086809800783900169L});
        public static final String rightAbove = StringCodec.decode(new long[]{-8484389303163793150L, 3057728023978931745L, -1877704890087304362L, 4455485405670789860L, -6853509988718445658L, -3919458015547757965L});
        public static final String leftBelow = StringCodec.decode(new long[]{-4607946592629512081L, 3472911732490213295L, -265633246629441463L, 3244691012977517651L, -3312920041737367557L, 5595917104167118060L});
        public static final String centerBelow = StringCodec.decode(new long[]{-6264011479514478693L, 70652074892231438L, 9217367538147533077L, 5805153080894824241L, -1028995980027868490L, -4510127520476805202L});
        public static final String rightBelow = StringCodec.decode(new long[]{3981536126031727206L, -676430914999749851L, -9182804735581361084L, 4956469935070062362L, 1288219509665331722L, -5202601156746590201L});
        public static final String fade = StringCodec.decode(new long[]{1560025017388882199L, 7638215751387651135L, 9077785538603019011L, -5385976224682600979L, -2871165216847947847L});
        /**
         * wheelContainer has no counterpart in StyleKeys.
         */
        public static final String wheelContainer = StringCodec.decode(new long[]{-4404643384855276023L, 78283580283479681L, 5064381998592024401L, -3920764679238020273L});
    }
}
