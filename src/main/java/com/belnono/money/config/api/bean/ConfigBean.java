/*
 * Holds the app's remote configuration as one tree of plain data objects, with a top-level holder
 * whose fields each point to a nested section class. Every class is only fields plus getter/setter
 * pairs; none of them validates, parses or derives anything. State lives in the fields alone, and
 * nothing requires the setters to run in any order. The sample-value comments such as "corner :
 * {"font":""}" give each section's keys and nesting. Only HostBean has a constructor, and it
 * starts its lists empty. Every other reference field stays null until its setter is called.
 */
package com.belnono.money.config.api.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A new ConfigBean has all eleven fields null, because no constructor creates the nested sections.
 * Code that reads a path such as getHost().getH5() must allow for a missing section or make sure
 * it was set first.
 */
public class ConfigBean {

    /**
     * This is held as opaque text, and nothing here parses it as a number or rate. It stays null
     * until setWithdrawRateDec runs.
     */
    private String withdrawRateDec;

    /**
     * The underscore spelling appears in both accessors, getWithdrawRateDec_H5 and
     * setWithdrawRateDec_H5. Renaming the field without renaming them would break anything that
     * maps by accessor name. The value is independent of withdrawRateDec, and setting one never
     * touches the other.
     */
    private String withdrawRateDec_H5;

    /**
     * 域名配置
     */
    private HostBean host;

    /**
     * 相关服务
     */
    private SupportBean support;

    /**
     * webUrl配置
     */
    private UrlsBean urls;

    /**
     * 各种协议
     */
    private AgreementBean agreement;

    /**
     * 正则表达式配置
     */
    private RegExpBean regExp;

    /**
     * 应用安全级别配置
     */
    private SecurityBean security;

    /**
     * 版权声明
     */
    private CopyRightBean copyRight;

    /**
     * 活动
     */
    private ActivityBean activity;

    /**
     * 图标匹配 key 如icons.navLogo
     */
    private IconsBean icons;


    /**
     * This section has no explanatory comment. It groups a background colour string with the
     * ordered tab bar entries.
     */
    private NavigationBean navigation;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public String getWithdrawRateDec() {
        return withdrawRateDec;
    }

    public void setWithdrawRateDec(String withdrawRateDec) {
        this.withdrawRateDec = withdrawRateDec;
    }

    public String getWithdrawRateDec_H5() {
        return withdrawRateDec_H5;
    }

    public void setWithdrawRateDec_H5(String withdrawRateDec_H5) {
        this.withdrawRateDec_H5 = withdrawRateDec_H5;
    }

    /**
     * Like every getter here, this returns the stored object itself, not a copy. Changes made
     * through the returned HostBean are visible to every later reader of this config.
     */
    public HostBean getHost() {
        return host;
    }

    /**
     * This swaps in the whole host section, including the empty lists HostBean pre-fills. Passing
     * null makes getHost return null again.
     */
    public void setHost(HostBean host) {
        this.host = host;
    }

    public SupportBean getSupport() {
        return support;
    }

    public void setSupport(SupportBean support) {
        this.support = support;
    }

    public UrlsBean getUrls() {
        return urls;
    }

    public void setUrls(UrlsBean urls) {
        this.urls = urls;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    public void setAgreement(AgreementBean agreement) {
        this.agreement = agreement;
    }

    public RegExpBean getRegExp() {
        return regExp;
    }

    public void setRegExp(RegExpBean regExp) {
        this.regExp = regExp;
    }

    public SecurityBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityBean security) {
        this.security = security;
    }

    public CopyRightBean getCopyRight() {
        return copyRight;
    }

    public void setCopyRight(CopyRightBean copyRight) {
        this.copyRight = copyRight;
    }

    public IconsBean getIcons() {
        return icons;
    }

    public void setIcons(IconsBean icons) {
        this.icons = icons;
    }

    public NavigationBean getNavigation() {
        return navigation;
    }

    public void setNavigation(NavigationBean navigation) {
        this.navigation = navigation;
    }

    /**
     * The navigation section is a background colour plus a list of tab descriptors. tabBar has no
     * default, so it is null until setTabBar is called, unlike HostBean's lists.
     */
    public static class NavigationBean {

        private String bkcolor;
        private List<TabBarBean> tabBar;

        public String getBkcolor() {
            return bkcolor;
        }

        public void setBkcolor(String bkcolor) {
            this.bkcolor = bkcolor;
        }

        /**
         * The stored list is returned directly, so adding or removing tabs through it changes this
         * configuration in place.
         */
        public List<TabBarBean> getTabBar() {
            return tabBar;
        }

        public void setTabBar(List<TabBarBean> tabBar) {
            this.tabBar = tabBar;
        }

        /**
         * Describes one tab: its icons and colours for the selected and unselected states, a
         * display name, a position number, a corner badge, and several identifiers plus a web URL.
         * These say what the tab opens.
         */
        public static class TabBarBean {
            /**
             * selectedIcon :
             * unSelectedIcon :
             * bkColor :
             * name :
             * index : 0
             * selectedFontColor :
             * unSelectedFontColor :
             * corner : {"font":""}
             * moduleId :
             * cmptId :
             * channelCode :
             * webUrl :
             */

            private String selectedIcon;
            private String unSelectedIcon;
            private String bkColor;
            private String name;
            /**
             * index is a primitive int, so an unset index reads as 0. That cannot be told apart
             * from an explicit 0. Nothing in this class ties index to the entry's place in the
             * tabBar list, so the two can disagree.
             */
            private int index;
            private String selectedFontColor;
            private String unSelectedFontColor;
            /**
             * corner is a nested object rather than a string, matching the {"font":""} sample
             * above. It is null until setCorner runs, so read getCorner().getFont() only after
             * checking for null.
             */
            private CornerBean corner;
            private String moduleId;
            private String cmptId;
            private String channelCode;
            /**
             * webUrl is kept as plain text, and no URL syntax is checked here.
             */
            private String webUrl;

            public String getSelectedIcon() {
                return selectedIcon;
            }

            public void setSelectedIcon(String selectedIcon) {
                this.selectedIcon = selectedIcon;
            }

            public String getUnSelectedIcon() {
                return unSelectedIcon;
            }

            public void setUnSelectedIcon(String unSelectedIcon) {
                this.unSelectedIcon = unSelectedIcon;
            }

            public String getBkColor() {
                return bkColor;
            }

            public void setBkColor(String bkColor) {
                this.bkColor = bkColor;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getSelectedFontColor() {
                return selectedFontColor;
            }

            public void setSelectedFontColor(String selectedFontColor) {
                this.selectedFontColor = selectedFontColor;
            }

            public String getUnSelectedFontColor() {
                return unSelectedFontColor;
            }

            public void setUnSelectedFontColor(String unSelectedFontColor) {
                this.unSelectedFontColor = unSelectedFontColor;
            }

            public CornerBean getCorner() {
                return corner;
            }

            public void setCorner(CornerBean corner) {
                this.corner = corner;
            }

            public String getModuleId() {
                return moduleId;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public String getCmptId() {
                return cmptId;
            }

            public void setCmptId(String cmptId) {
                this.cmptId = cmptId;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public void setWebUrl(String webUrl) {
                this.webUrl = webUrl;
            }

            /**
             * Wraps the single font string of a tab's corner badge. Keeping it as an object lets
             * more badge keys be added without changing TabBarBean's accessor types.
             */
            public static class CornerBean {
                /**
                 * font :
                 */

                private String font;

                public String getFont() {
                    return font;
                }

                public void setFont(String font) {
                    this.font = font;
                }
            }
        }
    }

    /**
     * All three flags are primitive booleans, so a section created without calling the setters
     * reads every flag as false. The getters use the "is" prefix, as the JavaBean convention does
     * for boolean properties.
     */
    public static class ActivityBean {

        /**
         * switchOn : false
         * allowAccess : false
         * allowWallet : false
         */

        private boolean switchOn;
        private boolean allowAccess;
        private boolean allowWallet;

        public boolean isSwitchOn() {
            return switchOn;
        }

        public void setSwitchOn(boolean switchOn) {
            this.switchOn = switchOn;
        }

        public boolean isAllowAccess() {
            return allowAccess;
        }

        public void setAllowAccess(boolean allowAccess) {
            this.allowAccess = allowAccess;
        }

        public boolean isAllowWallet() {
            return allowWallet;
        }

        public void setAllowWallet(boolean allowWallet) {
            this.allowWallet = allowWallet;
        }
    }


    /**
     * Icon references are stored as plain strings. The class does not load or check them.
     */
    public static class IconsBean {
        /**
         * navLogo :
         * msgIcon :
         */

        private String navLogo;
        private String msgIcon;

        public String getNavLogo() {
            return navLogo;
        }

        public void setNavLogo(String navLogo) {
            this.navLogo = navLogo;
        }

        public String getMsgIcon() {
            return msgIcon;
        }

        public void setMsgIcon(String msgIcon) {
            this.msgIcon = msgIcon;
        }
    }

    public static class CopyRightBean {
        /**
         * logoUrl :
         * companyName :
         * desc :
         */

        private String logoUrl;
        private String companyName;
        private String desc;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * level is free text, so any set of allowed levels has to be enforced by whoever reads it. The
     * two per-platform lists are null until set and are returned without copying.
     */
    public static class SecurityBean {

        private String level;

        private List<AphoneBean> aphone;

        private List<IphoneBean> iphone;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public List<AphoneBean> getAphone() {
            return aphone;
        }

        public void setAphone(List<AphoneBean> aphone) {
            this.aphone = aphone;
        }

        public List<IphoneBean> getIphone() {
            return iphone;
        }

        public void setIphone(List<IphoneBean> iphone) {
            this.iphone = iphone;
        }

        /**
         * Each entry pairs a version code and name with a signature digest and several CRC values.
         * All of them are strings, so leading zeros and letter case are kept exactly as supplied.
         * Nothing here computes, normalises or compares them against anything.
         */
        public static class AphoneBean {

            private String signMD5;
            private String versionCode;
            private String versionName;
            private String arscCRC;
            private String dex2CRC;
            private String dex3CRC;
            private String dexCRC;
            private String xmlCRC;

            public String getSignMD5() {
                return signMD5;
            }

            public void setSignMD5(String signMD5) {
                this.signMD5 = signMD5;
            }

            public String getVersionCode() {
                return versionCode;
            }

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public String getArscCRC() {
                return arscCRC;
            }

            public void setArscCRC(String arscCRC) {
                this.arscCRC = arscCRC;
            }

            public String getDex2CRC() {
                return dex2CRC;
            }

            public void setDex2CRC(String dex2CRC) {
                this.dex2CRC = dex2CRC;
            }

            public String getDex3CRC() {
                return dex3CRC;
            }

            public void setDex3CRC(String dex3CRC) {
                this.dex3CRC = dex3CRC;
            }

            public String getDexCRC() {
                return dexCRC;
            }

            public void setDexCRC(String dexCRC) {
                this.dexCRC = dexCRC;
            }

            public String getXmlCRC() {
                return xmlCRC;
            }

            public void setXmlCRC(String xmlCRC) {
                this.xmlCRC = xmlCRC;
            }
        }

        /**
         * This has the same first three fields as AphoneBean but no checksum fields. The two
         * classes share no base type, so a change to the common fields has to be made in both.
         */
        public static class IphoneBean {

            private String signMD5;
            private String versionCode;
            private String versionName;

            public String getSignMD5() {
                return signMD5;
            }

            public void setSignMD5(String signMD5) {
                this.signMD5 = signMD5;
            }

            public String getVersionCode() {
                return versionCode;
            }

            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }
        }
    }

    /**
     * The phone pattern is stored as uncompiled text. Nothing here compiles or checks it, so a
     * malformed pattern only surfaces where some caller compiles it.
     */
    public static class RegExpBean {

        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Has twenty-three agreement slots, each with its own getter/setter pair and its own subclass
     * of BaseAgreementBean. Every slot is null until set, and setting one never affects another.
     */
    public static class AgreementBean {

        private LoanNoticeAgrtBean loanNoticeAgrt;
        private PrivateAgrtBean privateAgrt;
        private ContractAgrtBean contractAgrt;
        private CreditAgrtBean creditAgrt;
        /**
         * The fast-pay and bank-account entries each have a general form plus per-bank variants.
         * They are separate fields, so choosing which variant applies happens outside this class.
         */
        private FastPayServiceAgrtBean fastPayServiceAgrt;
        private FastPayServiceAgrtForCCBBean fastPayServiceAgrtForCCB;
        private FastPayServiceAgrtForPinganBean fastPayServiceAgrtForPingan;
        private PayAgrtBean payAgrt;
        private BtxfsxAgrtBean btxfsxAgrt;
        private BankAccountServiceAgrtBean bankAccountServiceAgrt;
        private BankAccountServiceAgrtForPinganBean bankAccountServiceAgrtForPingan;
        private BankAccountServiceAgrtForCCBBean bankAccountServiceAgrtForCCB;
        private AppServiceAgrtBean appServiceAgrt;
        private LoginAgrtBean loginAgrt;
        private CreditInfoAgrtBean creditInfoAgrt;
        private BtjkhtAgrtBean btjkhtAgrt;
        private FaceAgrtBean faceAgrt;


        /**
         * The six entries below form their own group with Fql-prefixed types. Their subclass names
         * drop the Bean suffix that the earlier types use.
         */
        private FqlLoginAgrt fqlLoginAgrt;
        private FqlQuotaAgrt fqlQuotaAgrt;
        private FqlCardAgrt fqlCardAgrt;
        private FqlCreditAgrt fqlCreditAgrt;
        private FqlPrivagteAgrt fqlPrivateAgrt;
        /**
         * The field named fqlPrivateAgrt has the type FqlPrivagteAgrt, and both of its accessors
         * use that same type name. Renaming the type means updating the field, getter and setter
         * together.
         */
        private FqlUserInfoAgrt fqlUserInfoAgrt;

        public PrivateAgrtBean getPrivateAgrt() {
            return privateAgrt;
        }

        public void setPrivateAgrt(PrivateAgrtBean privateAgrt) {
            this.privateAgrt = privateAgrt;
        }

        public CreditAgrtBean getCreditAgrt() {
            return creditAgrt;
        }

        public void setCreditAgrt(CreditAgrtBean creditAgrt) {
            this.creditAgrt = creditAgrt;
        }

        public FastPayServiceAgrtBean getFastPayServiceAgrt() {
            return fastPayServiceAgrt;
        }

        public void setFastPayServiceAgrt(FastPayServiceAgrtBean fastPayServiceAgrt) {
            this.fastPayServiceAgrt = fastPayServiceAgrt;
        }

        public PayAgrtBean getPayAgrt() {
            return payAgrt;
        }

        public void setPayAgrt(PayAgrtBean payAgrt) {
            this.payAgrt = payAgrt;
        }

        public BtxfsxAgrtBean getBtxfsxAgrt() {
            return btxfsxAgrt;
        }

        public void setBtxfsxAgrt(BtxfsxAgrtBean btxfsxAgrt) {
            this.btxfsxAgrt = btxfsxAgrt;
        }

        public BankAccountServiceAgrtBean getBankAccountServiceAgrt() {
            return bankAccountServiceAgrt;
        }

        public void setBankAccountServiceAgrt(BankAccountServiceAgrtBean bankAccountServiceAgrt) {
            this.bankAccountServiceAgrt = bankAccountServiceAgrt;
        }

        public AppServiceAgrtBean getAppServiceAgrt() {
            return appServiceAgrt;
        }

        public void setAppServiceAgrt(AppServiceAgrtBean appServiceAgrt) {
            this.appServiceAgrt = appServiceAgrt;
        }

        public LoginAgrtBean getLoginAgrt() {
            return loginAgrt;
        }

        public void setLoginAgrt(LoginAgrtBean loginAgrt) {
            this.loginAgrt = loginAgrt;
        }


        public CreditInfoAgrtBean getCreditInfoAgrt() {
            return creditInfoAgrt;
        }

        public void setCreditInfoAgrt(CreditInfoAgrtBean creditInfoAgrt) {
            this.creditInfoAgrt = creditInfoAgrt;
        }

        public FaceAgrtBean getFaceAgrt() {
            return faceAgrt;
        }

        public void setFaceAgrt(FaceAgrtBean faceAgrt) {
            this.faceAgrt = faceAgrt;
        }

        public BtjkhtAgrtBean getBtjkhtAgrt() {
            return btjkhtAgrt;
        }

        public void setBtjkhtAgrt(BtjkhtAgrtBean btjkhtAgrt) {
            this.btjkhtAgrt = btjkhtAgrt;
        }

        public ContractAgrtBean getContractAgrt() {
            return contractAgrt;
        }

        public void setContractAgrt(ContractAgrtBean contractAgrt) {
            this.contractAgrt = contractAgrt;
        }

        public BankAccountServiceAgrtForPinganBean getBankAccountServiceAgrtForPingan() {
            return bankAccountServiceAgrtForPingan;
        }

        public void setBankAccountServiceAgrtForPingan(BankAccountServiceAgrtForPinganBean bankAccountServiceAgrtForPingan) {
            this.bankAccountServiceAgrtForPingan = bankAccountServiceAgrtForPingan;
        }

        public BankAccountServiceAgrtForCCBBean getBankAccountServiceAgrtForCCB() {
            return bankAccountServiceAgrtForCCB;
        }

        public void setBankAccountServiceAgrtForCCB(BankAccountServiceAgrtForCCBBean bankAccountServiceAgrtForCCB) {
            this.bankAccountServiceAgrtForCCB = bankAccountServiceAgrtForCCB;
        }

        public FastPayServiceAgrtForCCBBean getFastPayServiceAgrtForCCB() {
            return fastPayServiceAgrtForCCB;
        }

        public void setFastPayServiceAgrtForCCB(FastPayServiceAgrtForCCBBean fastPayServiceAgrtForCCB) {
            this.fastPayServiceAgrtForCCB = fastPayServiceAgrtForCCB;
        }

        public FastPayServiceAgrtForPinganBean getFastPayServiceAgrtForPingan() {
            return fastPayServiceAgrtForPingan;
        }

        public void setFastPayServiceAgrtForPingan(FastPayServiceAgrtForPinganBean fastPayServiceAgrtForPingan) {
            this.fastPayServiceAgrtForPingan = fastPayServiceAgrtForPingan;
        }

        public LoanNoticeAgrtBean getLoanNoticeAgrt() {
            return loanNoticeAgrt;
        }

        public void setLoanNoticeAgrt(LoanNoticeAgrtBean loanNoticeAgrt) {
            this.loanNoticeAgrt = loanNoticeAgrt;
        }

        public FqlLoginAgrt getFqlLoginAgrt() {
            return fqlLoginAgrt;
        }

        public void setFqlLoginAgrt(FqlLoginAgrt fqlLoginAgrt) {
            this.fqlLoginAgrt = fqlLoginAgrt;
        }

        public FqlQuotaAgrt getFqlQuotaAgrt() {
            return fqlQuotaAgrt;
        }

        public void setFqlQuotaAgrt(FqlQuotaAgrt fqlQuotaAgrt) {
            this.fqlQuotaAgrt = fqlQuotaAgrt;
        }

        public FqlCardAgrt getFqlCardAgrt() {
            return fqlCardAgrt;
        }

        public void setFqlCardAgrt(FqlCardAgrt fqlCardAgrt) {
            this.fqlCardAgrt = fqlCardAgrt;
        }

        public FqlCreditAgrt getFqlCreditAgrt() {
            return fqlCreditAgrt;
        }

        public void setFqlCreditAgrt(FqlCreditAgrt fqlCreditAgrt) {
            this.fqlCreditAgrt = fqlCreditAgrt;
        }

        public FqlPrivagteAgrt getFqlPrivateAgrt() {
            return fqlPrivateAgrt;
        }

        public void setFqlPrivateAgrt(FqlPrivagteAgrt fqlPrivateAgrt) {
            this.fqlPrivateAgrt = fqlPrivateAgrt;
        }

        public FqlUserInfoAgrt getFqlUserInfoAgrt() {
            return fqlUserInfoAgrt;
        }

        public void setFqlUserInfoAgrt(FqlUserInfoAgrt fqlUserInfoAgrt) {
            this.fqlUserInfoAgrt = fqlUserInfoAgrt;
        }

        /**
         * Every agreement is a name, a URL and a content string. Any or all of these may be null,
         * since nothing enforces that an agreement has either a URL or inline content.
         */
        public static class BaseAgreementBean {

            private String url;
            private String name;
            private String content;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }


        /**
         * This subclass and every one after it add no members. They exist only as distinct types,
         * so each can be passed anywhere a BaseAgreementBean is expected.
         */
        public static class AppServiceAgrtBean extends BaseAgreementBean {
        }

        public static class BankAccountServiceAgrtBean extends BaseAgreementBean {
        }

        public static class BankAccountServiceAgrtForPinganBean extends BaseAgreementBean {
        }

        public static class BankAccountServiceAgrtForCCBBean extends BaseAgreementBean {
        }

        public static class BtxfsxAgrtBean extends BaseAgreementBean {
        }

        public static class ContractAgrtBean extends BaseAgreementBean {
        }

        public static class CreditAgrtBean extends BaseAgreementBean {
        }

        public static class CreditInfoAgrtBean extends BaseAgreementBean {
        }

        public static class FaceAgrtBean extends BaseAgreementBean {
        }

        public static class FastPayServiceAgrtBean extends BaseAgreementBean {
        }

        public static class FastPayServiceAgrtForPinganBean extends BaseAgreementBean {
        }

        public static class FastPayServiceAgrtForCCBBean extends BaseAgreementBean {

        }

        public static class LoanNoticeAgrtBean extends BaseAgreementBean {
        }

        public static class LoginAgrtBean extends BaseAgreementBean {
        }

        public static class PayAgrtBean extends BaseAgreementBean {
        }

        public static class PrivateAgrtBean extends BaseAgreementBean {
        }

        public static class BtjkhtAgrtBean extends BaseAgreementBean {
        }

        public static class FqlLoginAgrt extends BaseAgreementBean {

        }

        public static class FqlQuotaAgrt extends BaseAgreementBean {

        }

        public static class FqlCardAgrt extends BaseAgreementBean {

        }

        public static class FqlCreditAgrt extends BaseAgreementBean {

        }

        public static class FqlUserInfoAgrt extends BaseAgreementBean {

        }

        public static class FqlPrivagteAgrt extends BaseAgreementBean {

        }
    }

    /**
     * Only one web address is kept here, stored as text and null until set.
     */
    public static class UrlsBean {

        private String moneyUrl;

        public String getMoneyUrl() {
            return moneyUrl;
        }

        public void setMoneyUrl(String moneyUrl) {
            this.moneyUrl = moneyUrl;
        }
    }

    /**
     * A name and a link URL sit beside a nested ContactBean. contact is null until setContact
     * runs, so chained calls through getContact need a null check.
     */
    public static class SupportBean {

        private String name;
        private String linkUrl;
        private ContactBean contact;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public ContactBean getContact() {
            return contact;
        }

        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        /**
         * Four independent contact strings. Each may be null, and none of them is validated as a
         * phone number, email address or URL.
         */
        public static class ContactBean {
            /**
             * phone :
             * email :
             * QQ :
             * qrcodeUrl :
             */

            private String phone;
            private String email;
            private String QQ;
            private String qrcodeUrl;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getQQ() {
                return QQ;
            }

            public void setQQ(String QQ) {
                this.QQ = QQ;
            }

            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public void setQrcodeUrl(String qrcodeUrl) {
                this.qrcodeUrl = qrcodeUrl;
            }
        }
    }

    /**
     * Ten categories of host strings, each a list so one category can hold several entries. The
     * order within a list is kept as given, and nothing here picks or rotates between them.
     */
    public static class HostBean {

        private List<String> defaultUrl;
        private List<String> h5;
        private List<String> uc;
        private List<String> h5_xm;
        private List<String> secure;
        private List<String> pay;
        private List<String> tv;
        private List<String> credit;
        private List<String> file;
        private List<String> wallet;

        /**
         * Every one of the ten lists is created empty here. A freshly built HostBean therefore
         * returns empty lists rather than null, and callers can iterate or add without a null
         * check. The assignment order does not matter, because no list depends on another.
         */
        public HostBean() {
            wallet = new ArrayList<>();
            file = new ArrayList<>();
            credit = new ArrayList<>();
            defaultUrl = new ArrayList<>();
            h5 = new ArrayList<>();
            uc = new ArrayList<>();
            h5_xm = new ArrayList<>();
            secure = new ArrayList<>();
            pay = new ArrayList<>();
            tv = new ArrayList<>();
        }

        /**
         * The live list is returned. For example, getCredit().add(host) grows the list stored in
         * this bean, and every other reader sees the change.
         */
        public List<String> getCredit() {
            return credit;
        }

        /**
         * This replaces the pre-filled list rather than adding to it. Passing null undoes the
         * constructor's empty default, and getCredit will then return null.
         */
        public void setCredit(List<String> credit) {
            this.credit = credit;
        }

        public List<String> getDefaultUrl() {
            return defaultUrl;
        }

        public void setDefaultUrl(List<String> defaultUrl) {
            this.defaultUrl = defaultUrl;
        }

        public List<String> getH5() {
            return h5;
        }

        public void setH5(List<String> h5) {
            this.h5 = h5;
        }

        public List<String> getUc() {
            return uc;
        }

        public void setUc(List<String> uc) {
            this.uc = uc;
        }

        /**
         * The underscore in h5_xm is kept in both accessor names, just as it is for
         * withdrawRateDec_H5.
         */
        public List<String> getH5_xm() {
            return h5_xm;
        }

        public void setH5_xm(List<String> h5_xm) {
            this.h5_xm = h5_xm;
        }

        public List<String> getSecure() {
            return secure;
        }

        public void setSecure(List<String> secure) {
            this.secure = secure;
        }

        public List<String> getPay() {
            return pay;
        }

        public void setPay(List<String> pay) {
            this.pay = pay;
        }

        public List<String> getTv() {
            return tv;
        }

        public void setTv(List<String> tv) {
            this.tv = tv;
        }

        public List<String> getFile() {
            return file;
        }

        public void setFile(List<String> file) {
            this.file = file;
        }

        public List<String> getWallet() {
            return wallet;
        }

        /**
         * The parameter named secondary is simply stored as the wallet list, replacing the empty
         * list from the constructor. A null argument leaves getWallet returning null.
         */
        public void setWallet(List<String> secondary) {
            this.wallet = secondary;
        }
    }
}
