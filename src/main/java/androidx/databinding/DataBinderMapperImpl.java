package androidx.databinding;

/**
 * The app's data-binding mapper, the one DataBindingUtil asks: it joins the mappers of the app
 * module (com.ixralor.main, which lists the mall and library modules) and of the cast module
 * (com.ralsadex.tcast, compiled into the app but missing from the app module's list), and each
 * module mapper that the program has.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.ixralor.main.DataBinderMapperImpl");
    addMapper("com.ralsadex.tcast.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmaftersales.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmbase.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmcart.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmcomm.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmcoupon.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmdialog.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmintegralorder.DataBinderMapperImpl");
    addMapper("com.ralsadex.bminvoice.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmlogistics.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmmain.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmmall.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmnewzone.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmorder.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmprodetail.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmpromotion.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmsearch.DataBinderMapperImpl");
    addMapper("com.ralsadex.bmservice.DataBinderMapperImpl");
    addMapper("com.ralsadex.libbackdoor.DataBinderMapperImpl");
    addMapper("com.ralsadex.tclsdk.DataBinderMapperImpl");
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
