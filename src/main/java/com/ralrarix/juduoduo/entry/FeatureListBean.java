/*
 * Holds a feature configuration tree as plain mutable data, with no logic beyond storing and
 * returning values. The root carries five sections (activitiesConfig, adConfig, launchConfig,
 * ruleConfig and vipPageGuide). Each section keeps code, name and value as Strings and declares a
 * nested Data type that spells out richer fields, though no section field holds a Data instance.
 * Every type below the root is a non-static inner class, so an instance can only be created
 * through an enclosing instance, and every field is public, so callers can bypass the accessors.
 * Setters assign what they receive without checks, getters return the stored reference, and unset
 * fields read as null, 0 or false.
 */
package com.ralrarix.juduoduo.entry;

import java.util.List;

/**
 * Root of the tree. Its five section fields start null and stay null until set, so a reader must
 * null-check a section before walking into it. Sections are built as bean.new ActivitiesConfig()
 * and so on, because each is an inner class bound to this instance.
 */
public class FeatureListBean {
    /**
     * Each section is reachable both as a public field and through a getter/setter pair. Both
     * paths read and write the same field, so a direct write such as bean.adConfig = x is what
     * getAdConfig() returns next.
     */
    public ActivitiesConfig activitiesConfig;
    public AdConfig adConfig;
    public LaunchConfig launchConfig;
    /**
     * Named ruleConfig but typed CashPage, and its accessors getRuleConfig and setRuleConfig use
     * that same type. Code looking for the rule section must therefore work with CashPage and its
     * nested Data.
     */
    public CashPage ruleConfig;
    public VipPageGuide vipPageGuide;

    public ActivitiesConfig getActivitiesConfig() {
        return activitiesConfig;
    }

    /**
     * Replaces the section reference outright. Passing null clears it, and the previous object is
     * not touched.
     */
    public void setActivitiesConfig(ActivitiesConfig activitiesConfig) {
        this.activitiesConfig = activitiesConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public LaunchConfig getLaunchConfig() {
        return launchConfig;
    }

    public void setLaunchConfig(LaunchConfig launchConfig) {
        this.launchConfig = launchConfig;
    }

    /**
     * Returns the stored CashPage reference unchanged. It is null until setRuleConfig or a direct
     * field write supplies one.
     */
    public CashPage getRuleConfig() {
        return ruleConfig;
    }

    public void setRuleConfig(CashPage ruleConfig) {
        this.ruleConfig = ruleConfig;
    }

    public VipPageGuide getVipPageGuide() {
        return vipPageGuide;
    }

    public void setVipPageGuide(VipPageGuide vipPageGuide) {
        this.vipPageGuide = vipPageGuide;
    }

    /**
     * Activities section. Its content sits in the value String, and the nested Data type describes
     * a structured form that no field of this class refers to. Being an inner class, each instance
     * keeps an implicit reference to the FeatureListBean that created it.
     */
    public class ActivitiesConfig {

        /**
         * code, name and value are independent Strings. Nothing here requires them to be non-null
         * or non-empty, and setting value does not create or change any Data object.
         */
        public String code;
        public String name;
        public String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Second-level inner class, so creating one needs an ActivitiesConfig, as in
         * activitiesConfig.new Data(), which in turn needs a FeatureListBean. The other sections
         * declare their own types also named Data, so outside code must qualify it as
         * FeatureListBean.ActivitiesConfig.Data.
         */
        public class Data {
            /**
             * Three separate String lists with no enforced relation. activRewardRule may hold 3
             * entries while rewardTips holds none or is null, and the class stores each as given.
             */
            public List<String> activRewardRule;
            public List<String> activRewardTips;
            public List<String> rewardTips;

            /**
             * Returns the stored list itself rather than a copy, so adding to the returned list
             * changes what later calls see. The other list getters in this file behave the same
             * way.
             */
            public List<String> getActivRewardRule() {
                return activRewardRule;
            }

            public void setActivRewardRule(List<String> activRewardRule) {
                this.activRewardRule = activRewardRule;
            }

            public List<String> getActivRewardTips() {
                return activRewardTips;
            }

            public void setActivRewardTips(List<String> activRewardTips) {
                this.activRewardTips = activRewardTips;
            }

            public List<String> getRewardTips() {
                return rewardTips;
            }

            public void setRewardTips(List<String> rewardTips) {
                this.rewardTips = rewardTips;
            }
        }
    }

    /**
     * Ad section, with the same code, name and value Strings as the other sections. Its nested
     * Data is the largest type in the tree, and most of its settings sit in their own small nested
     * types declared alongside it.
     */
    public class AdConfig{

        public String code;
        public String name;
        public String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * One field per ad setting, mixing three shapes: plain ints (the ad_ fields and
         * startTime), the single boolean downloadSwitch, and references to small nested types or
         * lists of them. Reference fields are null until assigned, so reading
         * getStartAd().getAdid() on a fresh Data throws NullPointerException unless getStartAd()
         * is checked first.
         */
        public class Data {

            /**
             * viedeo and videoreturn use two different types even though their fields overlap.
             * Viedeo has no adname, so moving settings between them drops or adds that one field.
             */
            public Viedeo viedeo;
            public Videoreturn videoreturn;
            /**
             * A single boolean stored next to five RewardAutoDownload fields. The class keeps no
             * link between them, so setting downloadSwitch to false leaves the five objects and
             * their autoSwitch flags unchanged.
             */
            public boolean downloadSwitch;
            /**
             * Five fields share the RewardAutoDownload type, but each holds its own instance with
             * its own autoSwitch, probability and timers. Changing one does not affect the others
             * unless the same object was assigned to several fields.
             */
            public RewardAutoDownload ylhDownload;
            public RewardAutoDownload bdDownload;
            public RewardAutoDownload csjDownload;
            public RewardAutoDownload ksDownload;
            public RewardAutoDownload sigmobDownload;
            public ExitCancel exitCancel;
            public UnlockPopClose unlockPopClose;
            public MoneyPageIcon moneyPageIcon;
            /**
             * Twelve int fields with underscore names. An absent value reads as 0, which cannot be
             * told apart from an explicit 0.
             */
            public int ad_box;
            public int ad_circle;
            public int ad_double;
            public int ad_guide;
            public int ad_newGuide;
            public int ad_reachFail;
            public int ad_receiveCoin;
            public int ad_receiveRed;
            public int ad_redenvelope;
            public int ad_sign;
            public int ad_videoReceive;
            public int ad_welfareTask;
            /**
             * Fields typed CommonFullScreenAd carry an adSwitch flag that CommonAd lacks.
             * videoCash, shortVideoCash, videoShow, sleepFullScreen, recordClick, rewardClose and
             * homePageCash all use this type.
             */
            public CommonFullScreenAd videoCash;
            public CommonFullScreenAd shortVideoCash;
            /**
             * rewardinformation, rewardPopReceive and rewardPopShow use CommonAd, which has the
             * fields of CommonFullScreenAd minus adSwitch.
             */
            public CommonAd rewardinformation;
            /**
             * rewardVideoAd and splashAd are lists of CommonCacheAd, so each can hold several
             * entries in stored order. An empty list and a null field are distinct states here.
             */
            public List<CommonCacheAd> rewardVideoAd;
            public CommonFullScreenAd videoShow;
            public CommonFullScreenAd sleepFullScreen;
            /**
             * pauseAd, startAd and sleepAd each have their own type. StartAd and SleepAd share the
             * same ten fields but are distinct classes, so one cannot be assigned to the other's
             * field.
             */
            public PauseAd pauseAd;
            public StartAd startAd;
            public SleepAd sleepAd;
            public CommonAd rewardPopReceive;
            public CommonAd rewardPopShow;
            /**
             * keyWords is a plain String list. Duplicates and empty strings are kept as given.
             */
            public List<String> keyWords;
            public List<CommonCacheAd> splashAd;
            public CommonFullScreenAd recordClick;
            public CommonFullScreenAd rewardClose;
            /**
             * rebate and the four tab fields use CommonFullAd, the only ad type here with a
             * dayLimit field.
             */
            public CommonFullAd rebate;
            public CommonFullAd tabMoney;
            public CommonFullAd tabWelfare;
            public CommonFullAd tabHome;
            public CommonFullAd tabCash;
            /**
             * stayAd uses StayAd, which repeats the StartAd field layout, including advancenumber
             * as a String.
             */
            public StayAd stayAd;
            /**
             * startTime is an int that reads 0 when never set, and no unit is recorded alongside
             * it.
             */
            public int startTime;
            /**
             * placard_adid is typed PlaCardAdInfo, whose adtype is a String while the other ad
             * types keep adtype as an int. Comparing the two needs a conversion.
             */
            public PlaCardAdInfo placard_adid;
            public CommonFullScreenAd homePageCash;
            /**
             * homePageBrowse, homePageTag and homePageVideoList each have their own type.
             * HomePageBrowse and HomePageTag carry identical fields, while HomePageVideoList uses
             * adId and interval instead.
             */
            public HomePageBrowse homePageBrowse;
            public HomePageTag homePageTag;
            public HomePageVideoList homePageVideoList;
            /**
             * Accessors keep the underscore from the field name, giving getAd_box and setAd_box.
             * Bean introspection therefore reports the property as ad_box, and the other eleven
             * ad_ pairs follow the same pattern.
             */
            public int getAd_box() {
                return ad_box;
            }

            public void setAd_box(int ad_box) {
                this.ad_box = ad_box;
            }

            public int getAd_circle() {
                return ad_circle;
            }

            public void setAd_circle(int ad_circle) {
                this.ad_circle = ad_circle;
            }

            public int getAd_double() {
                return ad_double;
            }

            public void setAd_double(int ad_double) {
                this.ad_double = ad_double;
            }

            public int getAd_guide() {
                return ad_guide;
            }

            public void setAd_guide(int ad_guide) {
                this.ad_guide = ad_guide;
            }

            public int getAd_newGuide() {
                return ad_newGuide;
            }

            public void setAd_newGuide(int ad_newGuide) {
                this.ad_newGuide = ad_newGuide;
            }

            public int getAd_reachFail() {
                return ad_reachFail;
            }

            public void setAd_reachFail(int ad_reachFail) {
                this.ad_reachFail = ad_reachFail;
            }

            public int getAd_receiveCoin() {
                return ad_receiveCoin;
            }

            public void setAd_receiveCoin(int ad_receiveCoin) {
                this.ad_receiveCoin = ad_receiveCoin;
            }

            public int getAd_receiveRed() {
                return ad_receiveRed;
            }

            public void setAd_receiveRed(int ad_receiveRed) {
                this.ad_receiveRed = ad_receiveRed;
            }

            public int getAd_redenvelope() {
                return ad_redenvelope;
            }

            public void setAd_redenvelope(int ad_redenvelope) {
                this.ad_redenvelope = ad_redenvelope;
            }

            public int getAd_sign() {
                return ad_sign;
            }

            public void setAd_sign(int ad_sign) {
                this.ad_sign = ad_sign;
            }

            public int getAd_videoReceive() {
                return ad_videoReceive;
            }

            public void setAd_videoReceive(int ad_videoReceive) {
                this.ad_videoReceive = ad_videoReceive;
            }

            public int getAd_welfareTask() {
                return ad_welfareTask;
            }

            public void setAd_welfareTask(int ad_welfareTask) {
                this.ad_welfareTask = ad_welfareTask;
            }

            public CommonFullScreenAd getVideoCash() {
                return videoCash;
            }

            public void setVideoCash(CommonFullScreenAd videoCash) {
                this.videoCash = videoCash;
            }

            public CommonFullScreenAd getShortVideoCash() {
                return shortVideoCash;
            }

            public void setShortVideoCash(CommonFullScreenAd shortVideoCash) {
                this.shortVideoCash = shortVideoCash;
            }

            public CommonAd getRewardinformation() {
                return rewardinformation;
            }

            public void setRewardinformation(CommonAd rewardinformation) {
                this.rewardinformation = rewardinformation;
            }

            /**
             * Hands back the stored list of CommonCacheAd. Its entries are inner-class objects
             * tied to whichever AdConfig instance created them, which need not be the one
             * enclosing this Data.
             */
            public List<CommonCacheAd> getRewardVideoAd() {
                return rewardVideoAd;
            }

            public void setRewardVideoAd(List<CommonCacheAd> rewardVideoAd) {
                this.rewardVideoAd = rewardVideoAd;
            }

            public CommonFullScreenAd getVideoShow() {
                return videoShow;
            }

            public void setVideoShow(CommonFullScreenAd videoShow) {
                this.videoShow = videoShow;
            }

            public CommonFullScreenAd getSleepFullScreen() {
                return sleepFullScreen;
            }

            public void setSleepFullScreen(CommonFullScreenAd sleepFullScreen) {
                this.sleepFullScreen = sleepFullScreen;
            }

            public PauseAd getPauseAd() {
                return pauseAd;
            }

            public void setPauseAd(PauseAd pauseAd) {
                this.pauseAd = pauseAd;
            }

            public StartAd getStartAd() {
                return startAd;
            }

            public void setStartAd(StartAd startAd) {
                this.startAd = startAd;
            }

            public SleepAd getSleepAd() {
                return sleepAd;
            }

            public void setSleepAd(SleepAd sleepAd) {
                this.sleepAd = sleepAd;
            }

            public CommonAd getRewardPopReceive() {
                return rewardPopReceive;
            }

            public void setRewardPopReceive(CommonAd rewardPopReceive) {
                this.rewardPopReceive = rewardPopReceive;
            }

            public CommonAd getRewardPopShow() {
                return rewardPopShow;
            }

            public void setRewardPopShow(CommonAd rewardPopShow) {
                this.rewardPopShow = rewardPopShow;
            }


            /**
             * Returns the keyWords list by reference. Callers that sort or filter it in place
             * change this Data.
             */
            public List<String> getKeyWords() {
                return keyWords;
            }

            public void setKeyWords(List<String> keyWords) {
                this.keyWords = keyWords;
            }

            public List<CommonCacheAd> getSplashAd() {
                return splashAd;
            }

            public void setSplashAd(List<CommonCacheAd> splashAd) {
                this.splashAd = splashAd;
            }

            public CommonFullScreenAd getRecordClick() {
                return recordClick;
            }

            public void setRecordClick(CommonFullScreenAd recordClick) {
                this.recordClick = recordClick;
            }

            public CommonFullScreenAd getRewardClose() {
                return rewardClose;
            }

            public void setRewardClose(CommonFullScreenAd rewardClose) {
                this.rewardClose = rewardClose;
            }

            public CommonFullAd getRebate() {
                return rebate;
            }

            public void setRebate(CommonFullAd rebate) {
                this.rebate = rebate;
            }

            public CommonFullAd getTabMoney() {
                return tabMoney;
            }

            public void setTabMoney(CommonFullAd tabMoney) {
                this.tabMoney = tabMoney;
            }

            public CommonFullAd getTabWelfare() {
                return tabWelfare;
            }

            public void setTabWelfare(CommonFullAd tabWelfare) {
                this.tabWelfare = tabWelfare;
            }

            public CommonFullAd getTabHome() {
                return tabHome;
            }

            public void setTabHome(CommonFullAd tabHome) {
                this.tabHome = tabHome;
            }

            public CommonFullAd getTabCash() {
                return tabCash;
            }

            public void setTabCash(CommonFullAd tabCash) {
                this.tabCash = tabCash;
            }

            public StayAd getStayAd() {
                return stayAd;
            }

            public void setStayAd(StayAd stayAd) {
                this.stayAd = stayAd;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            /**
             * Getter and setter keep the field's underscore name, so the property is seen as
             * placard_adid.
             */
            public PlaCardAdInfo getPlacard_adid() {
                return placard_adid;
            }

            public void setPlacard_adid(PlaCardAdInfo placard_adid) {
                this.placard_adid = placard_adid;
            }

            public CommonFullScreenAd getHomePageCash() {
                return homePageCash;
            }

            public void setHomePageCash(CommonFullScreenAd homePageCash) {
                this.homePageCash = homePageCash;
            }

            public HomePageBrowse getHomePageBrowse() {
                return homePageBrowse;
            }

            public void setHomePageBrowse(HomePageBrowse homePageBrowse) {
                this.homePageBrowse = homePageBrowse;
            }

            public HomePageTag getHomePageTag() {
                return homePageTag;
            }

            public void setHomePageTag(HomePageTag homePageTag) {
                this.homePageTag = homePageTag;
            }

            public HomePageVideoList getHomePageVideoList() {
                return homePageVideoList;
            }

            public void setHomePageVideoList(HomePageVideoList homePageVideoList) {
                this.homePageVideoList = homePageVideoList;
            }

            /**
             * Boolean accessors use the is prefix, so the property downloadSwitch pairs
             * isDownloadSwitch with setDownloadSwitch.
             */
            public boolean isDownloadSwitch() {
                return downloadSwitch;
            }

            public void setDownloadSwitch(boolean downloadSwitch) {
                this.downloadSwitch = downloadSwitch;
            }

            /**
             * The five download getters return the stored objects directly. Changing autoSwitch on
             * a returned instance changes it inside this Data as well.
             */
            public RewardAutoDownload getYlhDownload() {
                return ylhDownload;
            }

            public void setYlhDownload(RewardAutoDownload ylhDownload) {
                this.ylhDownload = ylhDownload;
            }

            public RewardAutoDownload getKsDownload() {
                return ksDownload;
            }

            public void setKsDownload(RewardAutoDownload ksDownload) {
                this.ksDownload = ksDownload;
            }

            public RewardAutoDownload getCsjDownload() {
                return csjDownload;
            }

            public void setCsjDownload(RewardAutoDownload csjDownload) {
                this.csjDownload = csjDownload;
            }

            public RewardAutoDownload getBdDownload() {
                return bdDownload;
            }

            public void setBdDownload(RewardAutoDownload bdDownload) {
                this.bdDownload = bdDownload;
            }

            public RewardAutoDownload getSigmobDownload() {
                return sigmobDownload;
            }

            public void setSigmobDownload(RewardAutoDownload sigmobDownload) {
                this.sigmobDownload = sigmobDownload;
            }

            public Videoreturn getVideoreturn() {
                return videoreturn;
            }

            public void setVideoreturn(Videoreturn videoreturn) {
                this.videoreturn = videoreturn;
            }

            /**
             * Keeps the viedeo spelling in both accessors, matching the field of type Viedeo.
             * Callers must use getViedeo and setViedeo exactly as written.
             */
            public Viedeo getViedeo() {
                return viedeo;
            }

            public void setViedeo(Viedeo viedeo) {
                this.viedeo = viedeo;
            }

            public ExitCancel getExitCancel() {
                return exitCancel;
            }

            public void setExitCancel(ExitCancel exitCancel) {
                this.exitCancel = exitCancel;
            }

            public UnlockPopClose getUnlockPopClose() {
                return unlockPopClose;
            }

            public void setUnlockPopClose(UnlockPopClose unlockPopClose) {
                this.unlockPopClose = unlockPopClose;
            }

            public MoneyPageIcon getMoneyPageIcon() {
                return moneyPageIcon;
            }

            public void setMoneyPageIcon(MoneyPageIcon moneyPageIcon) {
                this.moneyPageIcon = moneyPageIcon;
            }
        }

        /**
         * Seven-field ad record that no other type extends. The other ad types repeat its fields
         * as separate classes, so a CommonFullScreenAd cannot be passed where a CommonAd is
         * expected.
         */
        public class CommonFullScreenAd{
            /**
             * adSwitch defaults to false, so an instance created empty reads as switched off until
             * setAdSwitch(true) or a field write.
             */
            public boolean adSwitch;
            public String adid;
            public String adname;
            public int adtype;
            /**
             * advancenumber, overtime and probability are ints with no range checks.
             * setProbability(150) or setOvertime(-1) is stored unchanged.
             */
            public int advancenumber;
            public int overtime;
            public int probability;

            public boolean isAdSwitch() {
                return adSwitch;
            }

            public void setAdSwitch(boolean adSwitch) {
                this.adSwitch = adSwitch;
            }

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }
        /**
         * Same fields as CommonFullScreenAd without adSwitch. adid and adname default to null and
         * the four numeric fields to 0.
         */
        public class CommonAd{
            public String adid;
            public String adname;
            public int adtype;
            public int advancenumber;
            public int overtime;
            public int probability;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }

        /**
         * Adds number and times, both Strings, to the CommonAd field set. Because they are text,
         * "10" and "9" compare by characters with "10" first unless they are parsed.
         */
        public class CommonCacheAd {

            public String adid;
            public String adname;
            public int adtype;
            public int advancenumber;
            /**
             * number is a String here while the neighbouring advancenumber is an int, so the two
             * cannot be added or compared directly.
             */
            public String number;
            public int overtime;
            public int probability;
            public String times;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }
        }

        /**
         * Smallest ad record, holding only adid, adname and adtype, with no probability or timing
         * fields.
         */
        public class PauseAd {

            public String adid;
            public String adname;
            public int adtype;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }
        }

        /**
         * Ten-field record with the same layout as SleepAd and StayAd. It mixes int timers
         * (overtime, remaintime, waittime), two booleans, a probability and advancenumber as a
         * String.
         */
        public class StartAd {

            public String adid;
            public String adname;
            public int adtype;
            /**
             * advancenumber is a String in this type while CommonAd and CommonFullScreenAd store
             * it as an int. setAdvancenumber here therefore takes text such as "2" rather than the
             * number 2.
             */
            public String advancenumber;
            /**
             * continuousAd and selected default to false, and remaintime and waittime default to
             * 0. No relation among the three timers is enforced, so any combination of values is
             * kept.
             */
            public boolean continuousAd;
            public int overtime;
            public int probability;
            public int remaintime;
            public boolean selected;
            public int waittime;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public String getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(String advancenumber) {
                this.advancenumber = advancenumber;
            }

            public boolean isContinuousAd() {
                return continuousAd;
            }

            public void setContinuousAd(boolean continuousAd) {
                this.continuousAd = continuousAd;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }

            public int getRemaintime() {
                return remaintime;
            }

            public void setRemaintime(int remaintime) {
                this.remaintime = remaintime;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getWaittime() {
                return waittime;
            }

            public void setWaittime(int waittime) {
                this.waittime = waittime;
            }
        }

        /**
         * Matches StartAd and StayAd field for field but is a separate class. Copying settings
         * between them needs explicit assignment of each field.
         */
        public class SleepAd {

            public String adid;
            public String adname;
            public int adtype;
            public String advancenumber;
            public boolean continuousAd;
            public int overtime;
            public int probability;
            public int remaintime;
            public boolean selected;
            public int waittime;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public String getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(String advancenumber) {
                this.advancenumber = advancenumber;
            }

            public boolean isContinuousAd() {
                return continuousAd;
            }

            public void setContinuousAd(boolean continuousAd) {
                this.continuousAd = continuousAd;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }

            public int getRemaintime() {
                return remaintime;
            }

            public void setRemaintime(int remaintime) {
                this.remaintime = remaintime;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getWaittime() {
                return waittime;
            }

            public void setWaittime(int waittime) {
                this.waittime = waittime;
            }
        }

        /**
         * Four-field record whose adtype is a String. Its int advancenumber matches CommonAd,
         * unlike the String advancenumber of StartAd.
         */
        public class PlaCardAdInfo{
            public String adid;
            public String adname;
            public String adtype;
            public int advancenumber;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }
        }

        /**
         * Five fields without adname, the same set as ExitCancel. The two remain separate classes
         * despite matching fields.
         */
        public class Viedeo {

            public String adid;
            public int adtype;
            public int advancenumber;
            public int overtime;
            public int probability;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }

        /**
         * Adds adname to the Viedeo fields, giving exactly the CommonAd layout while staying a
         * distinct type.
         */
        public class Videoreturn {

            public String adid;
            public String adname;
            public int adtype;
            public int advancenumber;
            public int overtime;
            public int probability;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }

        /**
         * Download setting record shared by the five Download fields in Data. It holds autoSwitch,
         * three int timers (clickTime, closeTime, time), a probability, and scene and showTime as
         * Strings.
         */
        public class RewardAutoDownload {
            public boolean autoSwitch;
            public int clickTime;
            public int closeTime;
            public int probability;
            /**
             * scene and showTime are text while time, clickTime and closeTime are ints. showTime
             * therefore cannot be compared numerically with the others without parsing.
             */
            public String scene;
            public String showTime;
            public int time;

            public boolean isAutoSwitch() {
                return autoSwitch;
            }

            public void setAutoSwitch(boolean autoSwitch) {
                this.autoSwitch = autoSwitch;
            }

            public int getClickTime() {
                return clickTime;
            }

            public void setClickTime(int clickTime) {
                this.clickTime = clickTime;
            }

            public int getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(int closeTime) {
                this.closeTime = closeTime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }

            public String getScene() {
                return scene;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }

            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }
        /**
         * Same five fields as Viedeo. With no adname, any label for this record has to come from
         * another field or object.
         */
        public class ExitCancel {

            public String adid;
            public int adtype;
            public int advancenumber;
            public int overtime;
            public int probability;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }

        /**
         * Matches the CommonAd field set. A fresh instance has null adid and adname and 0 for its
         * four numeric fields.
         */
        public class UnlockPopClose {

            public String adid;
            public String adname;
            public int adtype;
            public int advancenumber;
            public int overtime;
            public int probability;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }

        /**
         * Identical in fields to UnlockPopClose, HomePageBrowse and HomePageTag. Values set on one
         * object never flow to the others.
         */
        public class MoneyPageIcon {

            public String adid;
            public String adname;
            public int adtype;
            public int advancenumber;
            public int overtime;
            public int probability;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }

        /**
         * Within this tree only the homePageBrowse field uses this type. Its probability, like the
         * others, is an unchecked int.
         */
        public class HomePageBrowse{
            public String adid;
            public String adname;
            public int adtype;
            public int advancenumber;
            public int overtime;
            public int probability;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }

        /**
         * The CommonAd fields plus dayLimit. Five Data fields use this type: rebate and the four
         * tab fields.
         */
        public class CommonFullAd{
            public String adid;
            public String adname;
            public int adtype;
            public int advancenumber;
            /**
             * dayLimit is stored as given and defaults to 0. Nothing here counts uses or compares
             * against it, so a limit of 3 only matters to code that reads it.
             */
            public int dayLimit;
            public int overtime;
            public int probability;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getDayLimit() {
                return dayLimit;
            }

            public void setDayLimit(int dayLimit) {
                this.dayLimit = dayLimit;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }
        /**
         * Same six fields as HomePageBrowse, used only by the homePageTag field.
         */
        public class HomePageTag{
            public String adid;
            public String adname;
            public int adtype;
            public int advancenumber;
            public int overtime;
            public int probability;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public int getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(int advancenumber) {
                this.advancenumber = advancenumber;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }
        }
        /**
         * Differs in shape from the other ad records. It holds adSwitch, an adId spelled with a
         * capital I, and the ints interval, probability and starRank.
         */
        public class HomePageVideoList{
            public boolean adSwitch;
            /**
             * Spelled adId here but adid in every other AdConfig type that has an id. Code reading
             * ids across types must call getAdId for this one and getAdid elsewhere.
             */
            public String adId;
            /**
             * interval and starRank are unchecked ints. setInterval(0) or a negative value is kept
             * as given.
             */
            public int interval;
            public int probability;
            public int starRank;

            public boolean isAdSwitch() {
                return adSwitch;
            }

            public void setAdSwitch(boolean adSwitch) {
                this.adSwitch = adSwitch;
            }

            public String getAdId() {
                return adId;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public int getInterval() {
                return interval;
            }

            public void setInterval(int interval) {
                this.interval = interval;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }

            public int getStarRank() {
                return starRank;
            }

            public void setStarRank(int starRank) {
                this.starRank = starRank;
            }
        }

        /**
         * Third copy of the StartAd field layout, held by the stayAd field. Its advancenumber is
         * likewise a String.
         */
        public class StayAd{

            public String adid;
            public String adname;
            public int adtype;
            public String advancenumber;
            public boolean continuousAd;
            public int overtime;
            public int probability;
            public int remaintime;
            public boolean selected;
            public int waittime;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public String getAdvancenumber() {
                return advancenumber;
            }

            public void setAdvancenumber(String advancenumber) {
                this.advancenumber = advancenumber;
            }

            public boolean isContinuousAd() {
                return continuousAd;
            }

            public void setContinuousAd(boolean continuousAd) {
                this.continuousAd = continuousAd;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }

            public int getRemaintime() {
                return remaintime;
            }

            public void setRemaintime(int remaintime) {
                this.remaintime = remaintime;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getWaittime() {
                return waittime;
            }

            public void setWaittime(int waittime) {
                this.waittime = waittime;
            }
        }
    }

    /**
     * Launch section with the shared code, name and value layout. Its nested Data is a broad
     * settings record, and the many helper types declared beside it are siblings of Data, not
     * members of it.
     */
    public class LaunchConfig {

        public String code;
        public String name;
        public String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Flat record of launch settings mixing booleans, ints, Strings, nested objects and lists.
         * Its helper types (VideoConfig, RiskConfig, TabConfig and the rest) are inner classes of
         * LaunchConfig, so creating one needs a LaunchConfig instance, not a Data instance.
         */
        public class Data {

            public boolean redPacketSwitch;
            public VideoConfig videoConfig;
            public WechatConfig wechatConfig;
            /**
             * List of PlayLetCategory entries. Order is whatever was stored, and duplicate
             * categoryID values are not rejected.
             */
            public List<PlayLetCategory> playLetCategory;
            public boolean videoIntroduction;
            /**
             * lodingSwitch keeps that spelling in its accessors (isLodingSwitch). loadingTimeMin
             * and loadingTimeMax are independent ints, so setting min 5 and max 3 stores both
             * without complaint.
             */
            public boolean lodingSwitch;
            public int loadingTimeMin;
            public int loadingTimeMax;
            public int redPacketFlow;
            public int adInterval;
            public ActivitySwitch activitySwitch;
            public int newGuideFlow;
            public int guideTime;
            /**
             * rewardCloseSwitch and rewardCloseTime are separate fields. Clearing the switch
             * leaves the time untouched, so a stored 5 stays readable.
             */
            public boolean rewardCloseSwitch;
            public int rewardCloseTime;
            public RewardValue rewardValue;
            public int redPacketValue;
            public int signTime;
            public TaskReward taskReward;
            public boolean uploadAttribution;
            public boolean screenAdSwitch;
            public boolean upgradeSwitch;
            /**
             * upgradeSwitch is a boolean stored next to a list of VersionUpdate entries. The list
             * is kept whether the switch is true or false.
             */
            public List<VersionUpdate> upgradeConfig;
            public boolean calendarShow;
            public CalendarDialog calendarDialog;
            public List<ShortcutList> shortcutList;
            public boolean permissionsPop;
            public List<RewardUser> rewardUsers;
            /**
             * This cashRule holds CashRule objects, while CashPage.Data has a cashRule field
             * holding plain Strings. The two share a name but not a type.
             */
            public List<CashRule> cashRule;
            /**
             * Three number-and-jump pairs follow (cashCoin, cashRed, cashAdLimit), each an int
             * with a String. In each pair the int defaults to 0 and the String to null,
             * independently of each other.
             */
            public int cashCoinNumber;
            public String cashCoinJump;
            public int cashRedNumber;
            public String cashRedJump;
            public int cashAdLimit;
            public String cashAdLimitJump;
            public CashTaskPop cashTaskPop;
            public CashTip cashTip;
            /**
             * riskConfig is null until set, so getRiskConfig().isSimulator() on a fresh Data
             * throws NullPointerException.
             */
            public RiskConfig riskConfig;
            public List<FuncConfig> funcConfigs;
            public BoxRewardConfig boxRewardConfig;
            public boolean sysListSwitch;
            public int boxTime;
            public int loginPopTime;
            public int autoTime;
            public boolean loginAdSwtich;
            public int noticeTime;
            /**
             * noticeTip is a list of NoticeTip beside the int noticeTime. The list may be null
             * even when noticeTime is non-zero.
             */
            public List<NoticeTip> noticeTip;
            public int adLoading;
            public int redPacketTime;
            public int positionRequestTime;
            /**
             * iconConfig entries each carry an int number and a pagTag. Repeated pagTag values
             * across entries are not rejected.
             */
            public List<IconConfig> iconConfig;
            public boolean colleSwtich;
            /**
             * These three fields start with a capital letter, so their setters assign without
             * this., since the parameter names differ by case. Their accessor names still come out
             * as isAdDeductedSwitch, getAdLimitTips and getAdNumberLimit.
             */
            public boolean AdDeductedSwitch;
            public String AdLimitTips;
            public int AdNumberLimit;
            public boolean benefitCoinPop;
            public boolean boxPop;
            public boolean boxSwitch;
            public int cashThreshold;
            public boolean circlePop;
            public int depositAdNumber;
            public String jumpPage;
            /**
             * newComerPacket and signConfig are single nested objects, each null until set.
             */
            public NewComerPacket newComerPacket;
            public String privacyPolicy;
            public String prompt;
            public String promptTimeOut;
            public SignConfig signConfig;
            public String signJump;
            public boolean signPopSwitch;
            /**
             * tabConfig keeps its TabConfig entries in stored order.
             */
            public List<TabConfig> tabConfig;
            public String userAgreement;
            /**
             * value here has type Value, unlike the String value on LaunchConfig itself. getValue
             * on the section and getValue on Data therefore return different types.
             */
            public Value value;
            public int videoAdNumber;
            public String wechatButton;

            /**
             * Accessor names keep the colleSwtich spelling, as do isLoginAdSwtich and
             * setLoginAdSwtich further down. Callers must use these exact names.
             */
            public boolean isColleSwtich() {
                return colleSwtich;
            }

            public void setColleSwtich(boolean colleSwtich) {
                this.colleSwtich = colleSwtich;
            }

            public List<IconConfig> getIconConfig() {
                return iconConfig;
            }

            public void setIconConfig(List<IconConfig> iconConfig) {
                this.iconConfig = iconConfig;
            }

            public int getPositionRequestTime() {
                return positionRequestTime;
            }

            public void setPositionRequestTime(int positionRequestTime) {
                this.positionRequestTime = positionRequestTime;
            }

            public int getRedPacketTime() {
                return redPacketTime;
            }

            public void setRedPacketTime(int redPacketTime) {
                this.redPacketTime = redPacketTime;
            }

            public int getAdLoading() {
                return adLoading;
            }

            public void setAdLoading(int adLoading) {
                this.adLoading = adLoading;
            }

            public List<NoticeTip> getNoticeTip() {
                return noticeTip;
            }

            public void setNoticeTip(List<NoticeTip> noticeTip) {
                this.noticeTip = noticeTip;
            }

            public int getNoticeTime() {
                return noticeTime;
            }

            public void setNoticeTime(int noticeTime) {
                this.noticeTime = noticeTime;
            }

            public boolean isLoginAdSwtich() {
                return loginAdSwtich;
            }

            public void setLoginAdSwtich(boolean loginAdSwtich) {
                this.loginAdSwtich = loginAdSwtich;
            }

            public int getAutoTime() {
                return autoTime;
            }

            public void setAutoTime(int autoTime) {
                this.autoTime = autoTime;
            }

            public int getLoginPopTime() {
                return loginPopTime;
            }

            public void setLoginPopTime(int loginPopTime) {
                this.loginPopTime = loginPopTime;
            }

            public int getBoxTime() {
                return boxTime;
            }

            public void setBoxTime(int boxTime) {
                this.boxTime = boxTime;
            }

            public boolean isSysListSwitch() {
                return sysListSwitch;
            }

            public void setSysListSwitch(boolean sysListSwitch) {
                this.sysListSwitch = sysListSwitch;
            }

            public BoxRewardConfig getBoxRewardConfig() {
                return boxRewardConfig;
            }

            public void setBoxRewardConfig(BoxRewardConfig boxRewardConfig) {
                this.boxRewardConfig = boxRewardConfig;
            }

            public List<FuncConfig> getFuncConfigs() {
                return funcConfigs;
            }

            public void setFuncConfigs(List<FuncConfig> funcConfigs) {
                this.funcConfigs = funcConfigs;
            }

            public RiskConfig getRiskConfig() {
                return riskConfig;
            }

            public void setRiskConfig(RiskConfig riskConfig) {
                this.riskConfig = riskConfig;
            }

            public CashTip getCashTip() {
                return cashTip;
            }

            public void setCashTip(CashTip cashTip) {
                this.cashTip = cashTip;
            }

            public CashTaskPop getCashTaskPop() {
                return cashTaskPop;
            }

            public void setCashTaskPop(CashTaskPop cashTaskPop) {
                this.cashTaskPop = cashTaskPop;
            }

            public int getCashAdLimit() {
                return cashAdLimit;
            }

            public void setCashAdLimit(int cashAdLimit) {
                this.cashAdLimit = cashAdLimit;
            }

            public String getCashAdLimitJump() {
                return cashAdLimitJump;
            }

            public void setCashAdLimitJump(String cashAdLimitJump) {
                this.cashAdLimitJump = cashAdLimitJump;
            }

            public int getCashCoinNumber() {
                return cashCoinNumber;
            }

            public void setCashCoinNumber(int cashCoinNumber) {
                this.cashCoinNumber = cashCoinNumber;
            }

            public String getCashCoinJump() {
                return cashCoinJump;
            }

            public void setCashCoinJump(String cashCoinJump) {
                this.cashCoinJump = cashCoinJump;
            }

            public int getCashRedNumber() {
                return cashRedNumber;
            }

            public void setCashRedNumber(int cashRedNumber) {
                this.cashRedNumber = cashRedNumber;
            }

            public String getCashRedJump() {
                return cashRedJump;
            }

            public void setCashRedJump(String cashRedJump) {
                this.cashRedJump = cashRedJump;
            }

            /**
             * Returns the List<CashRule> held by this Data. Each element is a
             * LaunchConfig.CashRule carrying a double earnings and a range list.
             */
            public List<CashRule> getCashRule() {
                return cashRule;
            }

            public void setCashRule(List<CashRule> cashRule) {
                this.cashRule = cashRule;
            }

            public List<RewardUser> getRewardUsers() {
                return rewardUsers;
            }

            public void setRewardUsers(List<RewardUser> rewardUsers) {
                this.rewardUsers = rewardUsers;
            }

            public boolean isPermissionsPop() {
                return permissionsPop;
            }

            public void setPermissionsPop(boolean permissionsPop) {
                this.permissionsPop = permissionsPop;
            }

            public List<ShortcutList> getShortcutList() {
                return shortcutList;
            }

            public void setShortcutList(List<ShortcutList> shortcutList) {
                this.shortcutList = shortcutList;
            }

            public CalendarDialog getCalendarDialog() {
                return calendarDialog;
            }

            public void setCalendarDialog(CalendarDialog calendarDialog) {
                this.calendarDialog = calendarDialog;
            }

            public boolean isCalendarShow() {
                return calendarShow;
            }

            public void setCalendarShow(boolean calendarShow) {
                this.calendarShow = calendarShow;
            }

            public boolean isUpgradeSwitch() {
                return upgradeSwitch;
            }

            public void setUpgradeSwitch(boolean upgradeSwitch) {
                this.upgradeSwitch = upgradeSwitch;
            }

            public List<VersionUpdate> getUpgradeConfig() {
                return upgradeConfig;
            }

            public void setUpgradeConfig(List<VersionUpdate> upgradeConfig) {
                this.upgradeConfig = upgradeConfig;
            }

            public boolean isScreenAdSwitch() {
                return screenAdSwitch;
            }

            public void setScreenAdSwitch(boolean screenAdSwitch) {
                this.screenAdSwitch = screenAdSwitch;
            }

            public boolean isUploadAttribution() {
                return uploadAttribution;
            }

            public void setUploadAttribution(boolean uploadAttribution) {
                this.uploadAttribution = uploadAttribution;
            }

            public TaskReward getTaskReward() {
                return taskReward;
            }

            public void setTaskReward(TaskReward taskReward) {
                this.taskReward = taskReward;
            }

            public int getSignTime() {
                return signTime;
            }

            public void setSignTime(int signTime) {
                this.signTime = signTime;
            }

            public int getRedPacketValue() {
                return redPacketValue;
            }

            public void setRedPacketValue(int redPacketValue) {
                this.redPacketValue = redPacketValue;
            }

            public RewardValue getRewardValue() {
                return rewardValue;
            }

            public void setRewardValue(RewardValue rewardValue) {
                this.rewardValue = rewardValue;
            }

            public boolean isRewardCloseSwitch() {
                return rewardCloseSwitch;
            }

            public void setRewardCloseSwitch(boolean rewardCloseSwitch) {
                this.rewardCloseSwitch = rewardCloseSwitch;
            }

            public int getRewardCloseTime() {
                return rewardCloseTime;
            }

            public void setRewardCloseTime(int rewardCloseTime) {
                this.rewardCloseTime = rewardCloseTime;
            }
            public ActivitySwitch getActivitySwitch() {
                return activitySwitch;
            }

            public void setActivitySwitch(ActivitySwitch activitySwitch) {
                this.activitySwitch = activitySwitch;
            }

            public int getNewGuideFlow() {
                return newGuideFlow;
            }

            public void setNewGuideFlow(int newGuideFlow) {
                this.newGuideFlow = newGuideFlow;
            }

            public int getGuideTime() {
                return guideTime;
            }

            public void setGuideTime(int guideTime) {
                this.guideTime = guideTime;
            }

            public int getAdInterval() {
                return adInterval;
            }

            public void setAdInterval(int adInterval) {
                this.adInterval = adInterval;
            }

            public boolean isLodingSwitch() {
                return lodingSwitch;
            }

            public void setLodingSwitch(boolean lodingSwitch) {
                this.lodingSwitch = lodingSwitch;
            }

            public int getLoadingTimeMin() {
                return loadingTimeMin;
            }

            public void setLoadingTimeMin(int loadingTimeMin) {
                this.loadingTimeMin = loadingTimeMin;
            }

            public int getLoadingTimeMax() {
                return loadingTimeMax;
            }

            public void setLoadingTimeMax(int loadingTimeMax) {
                this.loadingTimeMax = loadingTimeMax;
            }

            public boolean isVideoIntroduction() {
                return videoIntroduction;
            }

            public void setVideoIntroduction(boolean videoIntroduction) {
                this.videoIntroduction = videoIntroduction;
            }

            public int getRedPacketFlow() {
                return redPacketFlow;
            }

            public void setRedPacketFlow(int redPacketFlow) {
                this.redPacketFlow = redPacketFlow;
            }

            public List<PlayLetCategory> getPlayLetCategory() {
                return playLetCategory;
            }

            public void setPlayLetCategory(List<PlayLetCategory> playLetCategory) {
                this.playLetCategory = playLetCategory;
            }

            public VideoConfig getVideoConfig() {
                return videoConfig;
            }

            public void setVideoConfig(VideoConfig videoConfig) {
                this.videoConfig = videoConfig;
            }

            public WechatConfig getWechatConfig() {
                return wechatConfig;
            }

            public void setWechatConfig(WechatConfig wechatConfig) {
                this.wechatConfig = wechatConfig;
            }

            public boolean isRedPacketSwitch() {
                return redPacketSwitch;
            }

            public void setRedPacketSwitch(boolean redPacketSwitch) {
                this.redPacketSwitch = redPacketSwitch;
            }

            public boolean isAdDeductedSwitch() {
                return AdDeductedSwitch;
            }

            /**
             * Assigns the capitalised field directly. The parameter adDeductedSwitch differs in
             * case, so it does not shadow the field and this. is not needed.
             */
            public void setAdDeductedSwitch(boolean adDeductedSwitch) {
                AdDeductedSwitch = adDeductedSwitch;
            }

            public String getAdLimitTips() {
                return AdLimitTips;
            }

            public void setAdLimitTips(String adLimitTips) {
                AdLimitTips = adLimitTips;
            }

            public int getAdNumberLimit() {
                return AdNumberLimit;
            }

            public void setAdNumberLimit(int adNumberLimit) {
                AdNumberLimit = adNumberLimit;
            }

            public boolean isBenefitCoinPop() {
                return benefitCoinPop;
            }

            public void setBenefitCoinPop(boolean benefitCoinPop) {
                this.benefitCoinPop = benefitCoinPop;
            }

            public boolean isBoxPop() {
                return boxPop;
            }

            public void setBoxPop(boolean boxPop) {
                this.boxPop = boxPop;
            }

            public boolean isBoxSwitch() {
                return boxSwitch;
            }

            public void setBoxSwitch(boolean boxSwitch) {
                this.boxSwitch = boxSwitch;
            }

            public int getCashThreshold() {
                return cashThreshold;
            }

            public void setCashThreshold(int cashThreshold) {
                this.cashThreshold = cashThreshold;
            }

            public boolean isCirclePop() {
                return circlePop;
            }

            public void setCirclePop(boolean circlePop) {
                this.circlePop = circlePop;
            }

            public int getDepositAdNumber() {
                return depositAdNumber;
            }

            public void setDepositAdNumber(int depositAdNumber) {
                this.depositAdNumber = depositAdNumber;
            }

            public String getJumpPage() {
                return jumpPage;
            }

            public void setJumpPage(String jumpPage) {
                this.jumpPage = jumpPage;
            }

            public NewComerPacket getNewComerPacket() {
                return newComerPacket;
            }

            public void setNewComerPacket(NewComerPacket newComerPacket) {
                this.newComerPacket = newComerPacket;
            }

            public String getPrivacyPolicy() {
                return privacyPolicy;
            }

            public void setPrivacyPolicy(String privacyPolicy) {
                this.privacyPolicy = privacyPolicy;
            }

            public String getPrompt() {
                return prompt;
            }

            public void setPrompt(String prompt) {
                this.prompt = prompt;
            }

            public String getPromptTimeOut() {
                return promptTimeOut;
            }

            public void setPromptTimeOut(String promptTimeOut) {
                this.promptTimeOut = promptTimeOut;
            }

            public SignConfig getSignConfig() {
                return signConfig;
            }

            public void setSignConfig(SignConfig signConfig) {
                this.signConfig = signConfig;
            }

            public String getSignJump() {
                return signJump;
            }

            public void setSignJump(String signJump) {
                this.signJump = signJump;
            }

            public boolean isSignPopSwitch() {
                return signPopSwitch;
            }

            public void setSignPopSwitch(boolean signPopSwitch) {
                this.signPopSwitch = signPopSwitch;
            }

            public List<TabConfig> getTabConfig() {
                return tabConfig;
            }

            public void setTabConfig(List<TabConfig> tabConfig) {
                this.tabConfig = tabConfig;
            }

            public String getUserAgreement() {
                return userAgreement;
            }

            public void setUserAgreement(String userAgreement) {
                this.userAgreement = userAgreement;
            }

            /**
             * Returns the nested Value object, which is null until set. Once created, its ecpm and
             * rewardAd ints read 0 until assigned.
             */
            public Value getValue() {
                return value;
            }

            public void setValue(Value value) {
                this.value = value;
            }

            public int getVideoAdNumber() {
                return videoAdNumber;
            }

            public void setVideoAdNumber(int videoAdNumber) {
                this.videoAdNumber = videoAdNumber;
            }

            public String getWechatButton() {
                return wechatButton;
            }

            public void setWechatButton(String wechatButton) {
                this.wechatButton = wechatButton;
            }
        }

        /**
         * Two int settings whose accessors keep the underscore names, giving getVideo_UnlockNumber
         * and getVideo_UnlockValue.
         */
        public class VideoConfig{
            public int video_UnlockNumber;
            public int video_UnlockValue;
            public int getVideo_UnlockNumber() {
                return video_UnlockNumber;
            }

            public void setVideo_UnlockNumber(int video_UnlockNumber) {
                this.video_UnlockNumber = video_UnlockNumber;
            }

            public int getVideo_UnlockValue() {
                return video_UnlockValue;
            }

            public void setVideo_UnlockValue(int video_UnlockValue) {
                this.video_UnlockValue = video_UnlockValue;
            }
        }

        /**
         * Three Strings per entry of funcConfigs. icon, name and tag are stored as given, with no
         * check that tag is unique across the list.
         */
        public class FuncConfig {
            public String icon;
            public String name;
            public String tag;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }

        /**
         * One entry of the launch cashRule list, holding a double earnings and a list of Integers.
         */
        public class CashRule {
            /**
             * earnings is a double, so decimal amounts are held in binary floating point. For
             * example, 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
             */
            public double earnings;
            /**
             * range is a List<Integer> of any length. [10, 20], a single element or an empty list
             * are all kept, and elements can be null because they are boxed Integers.
             */
            public List<Integer> range;

            public double getEarnings() {
                return earnings;
            }

            public void setEarnings(double earnings) {
                this.earnings = earnings;
            }

            public List<Integer> getRange() {
                return range;
            }

            public void setRange(List<Integer> range) {
                this.range = range;
            }
        }

        /**
         * Entry of rewardUsers with three Strings. value is text here, unlike the int values most
         * numeric settings in Data use.
         */
        public class RewardUser {
            public String userName;
            public String userAvatar;
            public String value;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Title and content texts for the dialog, both null until set. calendarShow on Data is a
         * separate flag that this object does not read.
         */
        public class CalendarDialog {
            public String content;
            public String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Holds two int settings, ecpm and rewardAd, both 0 when unset.
         */
        public class Value {
            public int ecpm;
            public int rewardAd;

            public int getEcpm() {
                return ecpm;
            }

            public void setEcpm(int ecpm) {
                this.ecpm = ecpm;
            }

            public int getRewardAd() {
                return rewardAd;
            }

            public void setRewardAd(int rewardAd) {
                this.rewardAd = rewardAd;
            }
        }

        /**
         * Three independent booleans that default to false, so a freshly created ActivitySwitch
         * reports cash, redEnvelope and mobilePhone all off.
         */
        public class ActivitySwitch {
            public boolean cash;
            public boolean redEnvelope;
            public boolean mobilePhone;

            public boolean isCash() {
                return cash;
            }

            public void setCash(boolean cash) {
                this.cash = cash;
            }

            public boolean isRedEnvelope() {
                return redEnvelope;
            }

            public void setRedEnvelope(boolean redEnvelope) {
                this.redEnvelope = redEnvelope;
            }

            public boolean isMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(boolean mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

        }

        /**
         * doubleSwitch and limit are kept independently. limit defaults to 0 and accepts negative
         * values.
         */
        public class TaskReward {
            public boolean doubleSwitch;
            public int limit;

            public boolean isDoubleSwitch() {
                return doubleSwitch;
            }

            public void setDoubleSwitch(boolean doubleSwitch) {
                this.doubleSwitch = doubleSwitch;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }
        }

        /**
         * Four settings, each described by its trailing comment. ButtonLinks starts with a capital
         * letter while the other three do not.
         */
        public class WechatConfig{
            public String wechatButton;         //购买页面按钮
            public String ButtonLinks;              //跳转链接
            public String wechatValue;     //弹窗文案
            public boolean wechatSwitch;        //跳转、加粉弹窗开关

            public String getWechatButton() {
                return wechatButton;
            }

            public void setWechatButton(String wechatButton) {
                this.wechatButton = wechatButton;
            }

            public String getButtonLinks() {
                return ButtonLinks;
            }

            /**
             * Assigns the capitalised field without this., which works because the parameter
             * buttonLinks differs in case from ButtonLinks.
             */
            public void setButtonLinks(String buttonLinks) {
                ButtonLinks = buttonLinks;
            }

            public String getWechatValue() {
                return wechatValue;
            }

            public void setWechatValue(String wechatValue) {
                this.wechatValue = wechatValue;
            }

            public boolean isWechatSwitch() {
                return wechatSwitch;
            }

            public void setWechatSwitch(boolean wechatSwitch) {
                this.wechatSwitch = wechatSwitch;
            }
        }

        /**
         * categoryID and categoryName are both Strings, so ids "1" and "01" are different values
         * here.
         */
        public class PlayLetCategory{
            public String categoryID;
            public String categoryName;

            public String getCategoryID() {
                return categoryID;
            }

            public void setCategoryID(String categoryID) {
                this.categoryID = categoryID;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
        }

        /**
         * Three Integer lists with no enforced length match. passRate may hold 3 values while
         * queuesNumber holds 2, and the class keeps both.
         */
        public class CashTaskPop{
            public List<Integer> passRate;
            public List<Integer> queuesNumber;
            /**
             * The field and its accessors keep the numer spelling (getNumer, setNumer).
             */
            public List<Integer> numer;

            public List<Integer> getPassRate() {
                return passRate;
            }

            public void setPassRate(List<Integer> passRate) {
                this.passRate = passRate;
            }

            public List<Integer> getQueuesNumber() {
                return queuesNumber;
            }

            public void setQueuesNumber(List<Integer> queuesNumber) {
                this.queuesNumber = queuesNumber;
            }

            public List<Integer> getNumer() {
                return numer;
            }

            public void setNumer(List<Integer> numer) {
                this.numer = numer;
            }
        }

        /**
         * Three Integer lists: coins, redPacket and deposit. As with the other lists, the getters
         * return the stored list, and an unset one is null rather than empty.
         */
        public class RewardValue{
            public List<Integer> coins;
            public List<Integer> redPacket;
            public List<Integer> deposit;

            public List<Integer> getCoins() {
                return coins;
            }

            public void setCoins(List<Integer> coins) {
                this.coins = coins;
            }

            public List<Integer> getRedPacket() {
                return redPacket;
            }

            public void setRedPacket(List<Integer> redPacket) {
                this.redPacket = redPacket;
            }

            public List<Integer> getDeposit() {
              return deposit;
            }

            public void setDeposit(List<Integer> deposit) {
              this.deposit = deposit;
            }
        }

        /**
         * Four booleans, all false in a new instance. Each flag is independent, so simulator being
         * true says nothing about usbdebug.
         */
        public class RiskConfig{
            public boolean simulator;
            public boolean usbdebug;
            public boolean developers;
            public boolean simLack;

            public boolean isSimulator() {
                return simulator;
            }

            public void setSimulator(boolean simulator) {
                this.simulator = simulator;
            }

            public boolean isUsbdebug() {
                return usbdebug;
            }

            public void setUsbdebug(boolean usbdebug) {
                this.usbdebug = usbdebug;
            }

            public boolean isDevelopers() {
                return developers;
            }

            public void setDevelopers(boolean developers) {
                this.developers = developers;
            }

            public boolean isSimLack() {
                return simLack;
            }

            public void setSimLack(boolean simLack) {
                this.simLack = simLack;
            }
        }

        /**
         * Mixes ints (number, time, autoClick, popTime), two booleans and popCash as a String.
         * Nothing ties popSwitch to popTime, so a popTime of 3 stays even when popSwitch is false.
         */
        public class BoxRewardConfig{
            public int number;
            public int time;
            public boolean popSwitch;
            public boolean rewardSwitch;
            public int autoClick;
            public String popCash;
            public int popTime;

            /**
             * Written on one line but behaves like the other accessors, returning and assigning
             * rewardSwitch directly.
             */
            public boolean isRewardSwitch() { return rewardSwitch; }

            public void setRewardSwitch(boolean rewardSwitch) { this.rewardSwitch = rewardSwitch; }

            public int getAutoClick() {
                return autoClick;
            }

            public void setAutoClick(int autoClick) {
                this.autoClick = autoClick;
            }

            public boolean isPopSwitch() {
                return popSwitch;
            }

            public void setPopSwitch(boolean popSwitch) {
                this.popSwitch = popSwitch;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public String getPopCash() {
                return popCash;
            }

            public void setPopCash(String popCash) {
                this.popCash = popCash;
            }

            public int getPopTime() {
                return popTime;
            }

            public void setPopTime(int popTime) {
                this.popTime = popTime;
            }
        }

        /**
         * One entry of upgradeConfig. oldVersion is text, so "1.10" and "1.9" compare as Strings
         * with "1.10" first unless parsed.
         */
        public class VersionUpdate{
            public String oldVersion;
            /**
             * weight is an int defaulting to 0. No total across entries is enforced, so weights of
             * 3 and 7, or 0 and 0, are both accepted.
             */
            public int weight;
            public String upgradeTip;
            public String newVersionLink;
            public boolean forcedUpgradeSwitch;

            public String getOldVersion() {
                return oldVersion;
            }

            public void setOldVersion(String oldVersion) {
                this.oldVersion = oldVersion;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public String getUpgradeTip() {
                return upgradeTip;
            }

            public void setUpgradeTip(String upgradeTip) {
                this.upgradeTip = upgradeTip;
            }

            public String getNewVersionLink() {
                return newVersionLink;
            }

            public void setNewVersionLink(String newVersionLink) {
                this.newVersionLink = newVersionLink;
            }

            public boolean isForcedUpgradeSwitch() {
                return forcedUpgradeSwitch;
            }

            public void setForcedUpgradeSwitch(boolean forcedUpgradeSwitch) {
                this.forcedUpgradeSwitch = forcedUpgradeSwitch;
            }
        }

        /**
         * One entry of shortcutList holding text, page and icon Strings, each null until set.
         */
        public class ShortcutList{
            public String text;
            public String page;
            public String icon;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * amount is a String, so a value like "5.00" is kept exactly as typed rather than
         * normalised.
         */
        public class NoticeTip{
            public String amount;
            public String tip;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }
        }

        /**
         * pagTag keeps that spelling in getPagTag and setPagTag. number is an int defaulting to 0.
         */
        public class IconConfig{
            public String pagTag;
            public String iconLink;
            public int number;

            public String getPagTag() {
                return pagTag;
            }

            public void setPagTag(String pagTag) {
                this.pagTag = pagTag;
            }

            public String getIconLink() {
                return iconLink;
            }

            public void setIconLink(String iconLink) {
                this.iconLink = iconLink;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }

        /**
         * Three Strings for a sign entry. signReward is text, so any numeric use needs parsing.
         */
        public class SignConfig {
            public String signButton;
            public String signReward;
            public String signTitle;

            public String getSignButton() {
                return signButton;
            }

            public void setSignButton(String signButton) {
                this.signButton = signButton;
            }

            public String getSignReward() {
                return signReward;
            }

            public void setSignReward(String signReward) {
                this.signReward = signReward;
            }

            public String getSignTitle() {
                return signTitle;
            }

            public void setSignTitle(String signTitle) {
                this.signTitle = signTitle;
            }
        }

        /**
         * goldNum, progress and remaining are ints while packetNum is a String. Nothing relates
         * progress to remaining, so 3 and 10 or 10 and 3 are both kept.
         */
        public class NewComerPacket {
            public int goldNum;
            public String packetNum;
            public int progress;
            public int remaining;

            public int getGoldNum() {
                return goldNum;
            }

            public void setGoldNum(int goldNum) {
                this.goldNum = goldNum;
            }

            public String getPacketNum() {
                return packetNum;
            }

            public void setPacketNum(String packetNum) {
                this.packetNum = packetNum;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getRemaining() {
                return remaining;
            }

            public void setRemaining(int remaining) {
                this.remaining = remaining;
            }
        }

        /**
         * Three fixed prompt slots stored separately. One that was never set reads as null.
         */
        public class CashTip {
            public String prompt_1;
            public String prompt_2;
            public String prompt_3;

            public String getPrompt_1() {
                return prompt_1;
            }

            public void setPrompt_1(String prompt_1) {
                this.prompt_1 = prompt_1;
            }

            public String getPrompt_2() {
                return prompt_2;
            }

            public void setPrompt_2(String prompt_2) {
                this.prompt_2 = prompt_2;
            }

            public String getPrompt_3() {
                return prompt_3;
            }

            public void setPrompt_3(String prompt_3) {
                this.prompt_3 = prompt_3;
            }
        }

        /**
         * One tab entry with tag, name, two icon Strings and a selected flag. Several entries in
         * tabConfig may all have selected true, since nothing here limits selection to one.
         */
        public class TabConfig {
            public String tag;
            public String name;
            public String iconClick;
            public String iconDefault;
            public boolean selected;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconClick() {
                return iconClick;
            }

            public void setIconClick(String iconClick) {
                this.iconClick = iconClick;
            }

            public String getIconDefault() {
                return iconDefault;
            }

            public void setIconDefault(String iconDefault) {
                this.iconDefault = iconDefault;
            }

            /**
             * isSelected and getSelected below both read the same field, so after
             * setSelected(true) each returns true.
             */
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Second reader of selected, using the get prefix. It returns exactly what isSelected
             * returns.
             */
            public boolean getSelected(){
                return selected;
            }
        }
    }

    /**
     * Section type held by the ruleConfig field. Like the other sections it keeps code, name and
     * value Strings and declares a nested Data.
     */
    public class CashPage {

        public String code;
        public String name;
        public String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Four rule lists and a guideSwitch flag. The cashRule accessors appear above the field
         * declarations, which Java allows because method bodies may refer to fields declared later
         * in the class.
         */
        public class Data {
            public List<String> getCashRule() {
                return cashRule;
            }

            public void setCashRule(List<String> cashRule) {
                this.cashRule = cashRule;
            }

            /**
             * redPacketRule holds RedPacketRule objects, whose class is nested one level deeper,
             * inside this Data.
             */
            public List<RedPacketRule> redPacketRule;
            public List<String> cancellationRule;
            public List<String> signRule;
            /**
             * cashRule here is a List<String>, not the List<CashRule> held by LaunchConfig.Data.
             */
            public List<String> cashRule;
            public boolean guideSwitch;

            public List<RedPacketRule> getRedPacketRule() {
                return redPacketRule;
            }

            public void setRedPacketRule(List<RedPacketRule> redPacketRule) {
                this.redPacketRule = redPacketRule;
            }

            public List<String> getCancellationRule() {
                return cancellationRule;
            }

            public void setCancellationRule(List<String> cancellationRule) {
                this.cancellationRule = cancellationRule;
            }

            public List<String> getSignRule() {
                return signRule;
            }

            public void setSignRule(List<String> signRule) {
                this.signRule = signRule;
            }

            public boolean isGuideSwitch() {
                return guideSwitch;
            }

            public void setGuideSwitch(boolean guideSwitch) {
                this.guideSwitch = guideSwitch;
            }

            /**
             * Third-level inner class. Building one needs a CashPage.Data instance, as in data.new
             * RedPacketRule(), which in turn needs a CashPage and a FeatureListBean.
             */
            public class RedPacketRule {
                /**
                 * price is a String, so "9.9" and "10" compare by characters with "10" first
                 * unless parsed. rule is a separate String list.
                 */
                public String price;
                public List<String> rule;

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public List<String> getRule() {
                    return rule;
                }

                public void setRule(List<String> rule) {
                    this.rule = rule;
                }
            }
        }
    }

    /**
     * Section type for the VIP guide, with code, name and value Strings. Its Data and VipOption
     * are sibling inner classes.
     */
    public class VipPageGuide{

        public String code;
        public String name;
        public String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Layout numbers (popPageWidth, popPageHeight, popPageTop, closeRight, closeTop,
         * buttonWidth, buttonHeight, buttonBottom) are unchecked ints, so a width of 0 or a
         * negative top is stored as given. popPage and popButton are Strings.
         */
        public class Data {

            public String popPage;
            public int popPageWidth;
            public int popPageHeight;
            public int popPageTop;
            public int closeRight;
            public int closeTop;
            public String popButton;
            public int buttonWidth;
            public int buttonHeight;
            public int buttonBottom;
            /**
             * limitedTime is an int here, and VipOption has its own limitedTime. The two are
             * separate fields and never update each other.
             */
            public int limitedTime;
            /**
             * agreementSwitch is an int rather than a boolean, so it can hold values other than 0
             * and 1.
             */
            public int agreementSwitch;
            public String alipayName;
            /**
             * Holds a single VipOption, not a list, and is null until set.
             */
            public VipOption vipOption;

            public String getPopPage() {
                return popPage;
            }

            public void setPopPage(String popPage) {
                this.popPage = popPage;
            }

            public int getPopPageWidth() {
                return popPageWidth;
            }

            public void setPopPageWidth(int popPageWidth) {
                this.popPageWidth = popPageWidth;
            }

            public int getPopPageHeight() {
                return popPageHeight;
            }

            public void setPopPageHeight(int popPageHeight) {
                this.popPageHeight = popPageHeight;
            }

            public int getPopPageTop() {
                return popPageTop;
            }

            public void setPopPageTop(int popPageTop) {
                this.popPageTop = popPageTop;
            }

            public int getCloseRight() {
                return closeRight;
            }

            public void setCloseRight(int closeRight) {
                this.closeRight = closeRight;
            }

            public int getCloseTop() {
                return closeTop;
            }

            public void setCloseTop(int closeTop) {
                this.closeTop = closeTop;
            }

            public String getPopButton() {
                return popButton;
            }

            public void setPopButton(String popButton) {
                this.popButton = popButton;
            }

            public int getButtonWidth() {
                return buttonWidth;
            }

            public void setButtonWidth(int buttonWidth) {
                this.buttonWidth = buttonWidth;
            }

            public int getButtonHeight() {
                return buttonHeight;
            }

            public void setButtonHeight(int buttonHeight) {
                this.buttonHeight = buttonHeight;
            }

            public int getButtonBottom() {
                return buttonBottom;
            }

            public void setButtonBottom(int buttonBottom) {
                this.buttonBottom = buttonBottom;
            }

            public int getLimitedTime() {
                return limitedTime;
            }

            public void setLimitedTime(int limitedTime) {
                this.limitedTime = limitedTime;
            }

            public int getAgreementSwitch() {
                return agreementSwitch;
            }

            public void setAgreementSwitch(int agreementSwitch) {
                this.agreementSwitch = agreementSwitch;
            }

            public String getAlipayName() {
                return alipayName;
            }

            public void setAlipayName(String alipayName) {
                this.alipayName = alipayName;
            }

            public VipOption getVipOption() {
                return vipOption;
            }

            public void setVipOption(VipOption vipOption) {
                this.vipOption = vipOption;
            }

        }

        /**
         * Declared beside Data, not inside it, so creating one needs only a VipPageGuide instance,
         * as in guide.new VipOption().
         */
        public class VipOption {

            public String id;
            public String title;
            /**
             * originalPrice, payPrice and singleAmount are text. Nothing checks that payPrice
             * stays at or below originalPrice, and ordering or arithmetic needs parsing first.
             */
            public String originalPrice;
            public String payPrice;
            public String singleAmount;
            /**
             * vipTime, type, limit, limitedTime and payment are ints that default to 0 when unset.
             */
            public int vipTime;
            public int type;
            public String clickTag;
            public int limit;
            public int limitedTime;
            public int payment;
            public String showTag;
            /**
             * The field is named isReFund, but its accessors are isReFund() and setReFund, so bean
             * introspection reports a property named reFund.
             */
            public boolean isReFund;
            /**
             * periodType, periodNum and periodNam are all Strings. periodNum stays text, so "12"
             * is not usable as a number without parsing.
             */
            public String periodType;
            public String periodNum;
            public String periodNam;
            public String buttonTxt;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(String payPrice) {
                this.payPrice = payPrice;
            }

            public String getSingleAmount() {
                return singleAmount;
            }

            public void setSingleAmount(String singleAmount) {
                this.singleAmount = singleAmount;
            }

            public int getVipTime() {
                return vipTime;
            }

            public void setVipTime(int vipTime) {
                this.vipTime = vipTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getClickTag() {
                return clickTag;
            }

            public void setClickTag(String clickTag) {
                this.clickTag = clickTag;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public int getLimitedTime() {
                return limitedTime;
            }

            public void setLimitedTime(int limitedTime) {
                this.limitedTime = limitedTime;
            }

            public int getPayment() {
                return payment;
            }

            public void setPayment(int payment) {
                this.payment = payment;
            }

            public String getShowTag() {
                return showTag;
            }

            public void setShowTag(String showTag) {
                this.showTag = showTag;
            }

            public boolean isReFund() {
                return isReFund;
            }

            /**
             * Assigns the field without this., because the parameter reFund does not shadow
             * isReFund.
             */
            public void setReFund(boolean reFund) {
                isReFund = reFund;
            }

            public String getPeriodType() {
                return periodType;
            }

            public void setPeriodType(String periodType) {
                this.periodType = periodType;
            }

            public String getPeriodNum() {
                return periodNum;
            }

            public void setPeriodNum(String periodNum) {
                this.periodNum = periodNum;
            }

            public String getPeriodNam() {
                return periodNam;
            }

            public void setPeriodNam(String periodNam) {
                this.periodNam = periodNam;
            }

            public String getButtonTxt() {
                return buttonTxt;
            }

            public void setButtonTxt(String buttonTxt) {
                this.buttonTxt = buttonTxt;
            }
        }
    }


}
