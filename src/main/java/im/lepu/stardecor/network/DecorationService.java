/*
 * Declares the Retrofit endpoints under decoration/ that read a company's materials, schemes and
 * process and that read or change one user's ledger, warranty pictures, contacts, bills, sketches
 * and notes. ServiceManager turns the interface into a client whose calls go against its base URL.
 * GET methods put companyCode, userId and similar values in the query string, and each POST method
 * serializes its single request object as a JSON body through Gson. Each method returns an
 * Observable that sends its request only when subscribed, and yields a ResultWrapper whose data
 * should be read only after handleResult has seen a returnValue of 0.
 */
package im.lepu.stardecor.network;

import im.lepu.stardecor.account.model.NoteAddReturnInfo;
import im.lepu.stardecor.decorProcess.model.Decoration;
import im.lepu.stardecor.home.model.Material;
import im.lepu.stardecor.home.model.MoreScheme;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.myDecor.model.AddLinkManReq;
import im.lepu.stardecor.myDecor.model.AddWarrantyImageReq;
import im.lepu.stardecor.myDecor.model.BillAddReq;
import im.lepu.stardecor.myDecor.model.BillRemoveReq;
import im.lepu.stardecor.myDecor.model.DelLinkManReq;
import im.lepu.stardecor.myDecor.model.ModifyOtherWorkerReq;
import im.lepu.stardecor.myDecor.model.OtherWorker;
import im.lepu.stardecor.myDecor.model.SketchAddReq;
import im.lepu.stardecor.myDecor.model.SketchInfo;
import im.lepu.stardecor.myDecor.model.SketchModifyReq;
import im.lepu.stardecor.myDecor.model.SketchRemoveReq;
import im.lepu.stardecor.myDecor.model.TallyList;
import im.lepu.stardecor.myDecor.model.TallyModifyReq;
import im.lepu.stardecor.myDecor.model.TallyRemoveReq;
import im.lepu.stardecor.myDecor.model.TallySaveReq;
import im.lepu.stardecor.myDecor.model.Warranty;
import im.lepu.stardecor.myDecor.model.WarrantyImageRemoveReq;
import im.lepu.stardecor.myDecor.model.WarrantyModifyReq;
import im.lepu.stardecor.note.SearchNoteReq;
import im.lepu.stardecor.note.model.DeleteNoteReq;
import im.lepu.stardecor.note.model.NoteModel;
import im.lepu.stardecor.note.model.SaveNoteReq;
import im.lepu.stardecor.note.model.UpdateNoteReq;
import im.lepu.stardecor.order.OrderCreateReq;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoration content and the signed-in user's own records: materials, process, booking, ledger,
 * contacts, pictures and notes. Pictures are sent as object keys and answered as ImageBeans whose
 * url is absolute.
 */
public interface DecorationService {

    // ---- company content ----

    /**
     * MainMaterialFragment asks with floor 1.
     */
    @GET("decoration/getMaterialsList")
    Observable<ResultWrapper<List<Material>>> getMaterialsList(@Query("companyCode") String companyCode,
                                                               @Query("floor") int floor);

    /**
     * Needs only companyCode, with no user id, unlike the ledger and record calls further down.
     */
    @GET("decoration/moreScheme")
    Observable<ResultWrapper<List<MoreScheme>>> moreScheme(@Query("companyCode") String companyCode);

    /**
     * Answers one Decoration object for the company rather than a list, and like moreScheme it
     * carries no user id.
     */
    @GET("decoration/getDecoration")
    Observable<ResultWrapper<Decoration>> getDecoration(@Query("companyCode") String companyCode);

    /**
     * Posts a booking built from the user's id, company code, phone, name, address and a date in
     * milliseconds; the data is an untyped Object, so callers go by returnValue alone.
     */
    @POST("decoration/commitOrder")
    Observable<ResultWrapper<Object>> commitOrder(@Body OrderCreateReq req);

    // ---- ledger ----

    @GET("decoration/getTallyList")
    Observable<ResultWrapper<TallyList>> getTallyList(@Query("userId") String userId,
                                                      @Query("companyCode") String companyCode);

    /**
     * Answers the new entry's tallyId.
     */
    @POST("decoration/saveTally")
    Observable<ResultWrapper<Long>> saveTally(@Body TallySaveReq req);

    /**
     * Changes a ledger entry already on the server; the answer's data is untyped, so success is
     * read from returnValue through handleResult.
     */
    @POST("decoration/modifyTally")
    Observable<ResultWrapper<Object>> modifyTally(@Body TallyModifyReq req);

    /**
     * The answer holds no fresh ledger, so getTallyList is the way to see the server's list after
     * a removal.
     */
    @POST("decoration/removeTally")
    Observable<ResultWrapper<Object>> removeTally(@Body TallyRemoveReq req);

    // ---- warranty slips ----

    @GET("decoration/getWarrantyImages")
    Observable<ResultWrapper<ArrayList<ImageBean>>> getWarrantyImages(@Query("userId") String userId,
                                                                      @Query("companyCode") String companyCode);

    /**
     * Answers the pictures just added.
     */
    @POST("decoration/addWarrantyImage")
    Observable<ResultWrapper<ArrayList<ImageBean>>> addWarrantyImage(@Body AddWarrantyImageReq req);

    /**
     * Deletes a warranty picture; nothing comes back but the envelope's success or failure.
     */
    @POST("decoration/removeWarrantyImage")
    Observable<ResultWrapper<Object>> removeWarrantyImage(@Body WarrantyImageRemoveReq req);

    // ---- contacts ----

    @GET("decoration/getMyWarranty")
    Observable<ResultWrapper<Warranty>> getMyWarranty(@Query("userId") String userId,
                                                      @Query("companyCode") String companyCode);

    /**
     * Only the role whose pair is set in the request changes.
     */
    @POST("decoration/modifyWarranty")
    Observable<ResultWrapper<Object>> modifyWarranty(@Body WarrantyModifyReq req);

    /**
     * Answers the new worker with its id.
     */
    @POST("decoration/addLinkMan")
    Observable<ResultWrapper<OtherWorker>> addLinkMan(@Body AddLinkManReq req);

    /**
     * Changes a worker added through addLinkMan; the answer's data is untyped.
     */
    @POST("decoration/modifyOtherWorker")
    Observable<ResultWrapper<Object>> modifyOtherWorker(@Body ModifyOtherWorkerReq req);

    /**
     * Deletes a contact; only returnValue tells whether it went through.
     */
    @POST("decoration/delLinkMan")
    Observable<ResultWrapper<Object>> delLinkMan(@Body DelLinkManReq req);

    // ---- bills ----

    @GET("decoration/getBills")
    Observable<ResultWrapper<ArrayList<ImageBean>>> getBills(@Query("userId") String userId,
                                                             @Query("companyCode") String companyCode);

    /**
     * Answers the pictures just added.
     */
    @POST("decoration/addBills")
    Observable<ResultWrapper<ArrayList<ImageBean>>> addBills(@Body BillAddReq req);

    /**
     * Deletes a bill picture; unlike addBills it returns no pictures, so getBills gives the list
     * as it now stands.
     */
    @POST("decoration/removeBill")
    Observable<ResultWrapper<Object>> removeBill(@Body BillRemoveReq req);

    // ---- renderings (type 0) and drawings (type 1) ----

    @GET("decoration/getMySketchInfo")
    Observable<ResultWrapper<SketchInfo>> getMySketchInfo(@Query("userId") String userId,
                                                          @Query("companyCode") String companyCode,
                                                          @Query("type") int type);

    /**
     * Adds the request's images or its panoramasUrl; answers a SketchInfo holding just what was
     * added.
     */
    @POST("decoration/addSketch")
    Observable<ResultWrapper<SketchInfo>> addSketch(@Body SketchAddReq req);

    /**
     * Answers the changed panorama (SketchPresenter reacts only to a SketchPanoramas).
     */
    @POST("decoration/modifySketch")
    Observable<ResultWrapper<SketchInfo.SketchPanoramas>> modifySketch(@Body SketchModifyReq req);

    /**
     * Removes the picture named by imageId or the panorama named by panoramaId.
     */
    @POST("decoration/removeSketch")
    Observable<ResultWrapper<Object>> removeSketch(@Body SketchRemoveReq req);

    // ---- notes ----

    @GET("decoration/getNoteList")
    Observable<ResultWrapper<List<NoteModel>>> getNoteList(@Query("companyCode") String companyCode,
                                                           @Query("userId") String userId);

    /**
     * Searches by text through a POST body holding companyCode, userId and query, whereas
     * getNoteList sends the same two ids as query parameters.
     */
    @POST("decoration/searchNoteList")
    Observable<ResultWrapper<List<NoteModel>>> searchNoteList(@Body SearchNoteReq req);

    /**
     * Posts a SaveNoteReq filled through its setters; the answer type NoteAddReturnInfo differs
     * from the NoteModel the lists return.
     */
    @POST("decoration/saveNote")
    Observable<ResultWrapper<NoteAddReturnInfo>> saveNote(@Body SaveNoteReq req);

    /**
     * Sends UpdateNoteReq's noteId and new content; NoteModel equality uses noteId alone, so a
     * model rebuilt from these values matches the listed note it replaces.
     */
    @POST("decoration/modifyRecord")
    Observable<ResultWrapper<Object>> modifyRecord(@Body UpdateNoteReq req);

    /**
     * Deletes the note named by DeleteNoteReq's noteId; the answer's data is untyped, so only
     * returnValue reports the outcome.
     */
    @POST("decoration/removeRecord")
    Observable<ResultWrapper<Object>> removeRecord(@Body DeleteNoteReq req);
}
