/*
 * Builds line-chart option JSON strings in the ECharts option format (legend, series, tooltip,
 * xAxis, yAxis). One overload plots one score series per subject, with a y-range fitted to the
 * scores. The other plots a single class-rank or grade-rank series on an inverted y-axis. Both
 * build a JSONObject step by step, log the finished string and return it, or return "" if any step
 * throws.
 */
package top.evrilin.cjtong.ui.activity.chart;

import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import top.evrilin.cjtong.bean.KeMuInfo;
import top.evrilin.cjtong.bean.SingleKeMuInfo;
import top.evrilin.cjtong.bean.scores.ScoresInfo;

class EchartOptionUtil {

    /**
     * Needs a non-empty list whose first subject has at least one score; otherwise the get(0)
     * calls throw, the catch swallows it and "" is returned. The x-axis labels come only from the
     * first subject's score list, so every series is matched to those labels by index.
     */
    public static String getChartGsonStr(List<KeMuInfo> kemulist) {

        String result = "";

        try {
            JSONObject option = new JSONObject();

            //图例，名称做分类
            JSONArray kemuNameArray = new JSONArray();
            for (int i = 0; i < kemulist.size(); i++) {
                kemuNameArray.put(kemulist.get(i).getKemuname());
            }
            option.put("legend", new JSONObject().put("data", kemuNameArray));

            //最大分数
            double maxscore = kemulist.get(0).getKemuscorelist().get(0).getScore();

            //最小分数
            double minscore = kemulist.get(0).getKemuscorelist().get(0).getScore();

            //数据部分，循环科目名称
            JSONArray seriesArray = new JSONArray();
            for (int i = 0; i < kemulist.size(); i++) {
                JSONObject oneseries = new JSONObject();

                //是否平滑
                oneseries.put("smooth", false);

                //科目点名称
                oneseries.put("name", kemulist.get(i).getKemuname());

                //折线图
                oneseries.put("type", "line");

                //label样式
                oneseries.put("label", new JSONObject().put("normal",new JSONObject().put("show",true)));

                //成绩列表数据
                JSONArray scoreArray = new JSONArray();
                List<SingleKeMuInfo> scorelist = kemulist.get(i).getKemuscorelist();
                for (int j = 0; j < scorelist.size(); j++) {
                    float score = 0f;
                    try {
                        // The score is turned into text and parsed back to a float. If that fails,
                        // the point is plotted as 0 but leaves the min and max untouched.
                        score = Float.parseFloat(scorelist.get(j).getScore() + "");

                        if(score < minscore){
                            minscore = score;
                        }
                        if(score > maxscore){
                            maxscore = score;
                        }

                    } catch (Exception e) {
                    }
                    scoreArray.put(score);
                }
                oneseries.put("data", scoreArray);
                seriesArray.put(oneseries);
            }
            option.put("series", seriesArray);

            //提示框组件
            option.put("tooltip", new JSONObject().put("trigger", "axis"));
            //x轴
            JSONArray xaxisarray = new JSONArray();
            xaxisarray.put(new JSONObject()
                    .put("boundaryGap", true)
                    .put("type", "category")
                    .put("data", getScoresNames(kemulist.get(0).getKemuscorelist())));
            option.put("xAxis",xaxisarray);

            //y轴
            JSONArray yaxisarray = new JSONArray();
            JSONObject yaxis = new JSONObject();
            yaxis.put("type", "value");
            // Pads the fitted range, for example scores from 60 to 95 give an axis from 55 to 98,
            // so the shown labels sit inside the plot.
            yaxis.put("max", maxscore+3);
            yaxis.put("min", minscore-5);
            yaxis.put("splitNumber", 20);
            yaxisarray.put(yaxis);
            option.put("yAxis", yaxisarray);


            result = option.toString();
            // Logs the whole option at error level on every successful build.
            Log.e("EchartOption",result);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * isbanji picks class rank (getBjranks) or grade rank (getNjranks) for both the legend text
     * and the data. A null isbanji throws when unboxed, which the catch turns into a "" result.
     */
    public static String getChartGsonStr(List<ScoresInfo> scoreslist, Boolean isbanji) {

        String result = "";

        try {
            JSONObject option = new JSONObject();

            //图例，名称做分类
            JSONArray legendArray = new JSONArray();
            legendArray.put(isbanji?"班级排名":"年级排名");
            option.put("legend", new JSONObject().put("data", legendArray));


            //数据部分，
            JSONArray seriesArray = new JSONArray();

                JSONObject oneseries = new JSONObject();

                //是否平滑
                oneseries.put("smooth", false);

                //排名点名称
            oneseries.put("name", isbanji?"班级排名":"年级排名");

                //折线图
                oneseries.put("type", "line");

                //label样式
                oneseries.put("label", new JSONObject().put("normal",new JSONObject().put("show",true)));

                //排名列表数据
                JSONArray rankArray = new JSONArray();
                for (int j = 0; j < scoreslist.size(); j++) {
                    int ranks = 0;
                    try {
                        // If the getter throws, the point stays at rank 0.
                        ranks = isbanji?scoreslist.get(j).getBjranks():scoreslist.get(j).getNjranks();

                    } catch (Exception e) {
                    }
                    rankArray.put(ranks);
                }
                oneseries.put("data", rankArray);
                seriesArray.put(oneseries);



            option.put("series", seriesArray);

            //提示框组件
            option.put("tooltip", new JSONObject().put("trigger", "axis"));
            //x轴
            JSONArray namesarray = new JSONArray();
            // One label per ScoresInfo in list order, so the labels line up with rankArray by
            // index. An empty list yields empty data and labels but still valid JSON.
            for (int i = 0; i < scoreslist.size(); i++) {
                namesarray.put(scoreslist.get(i).getNames());
            }
            JSONArray xaxisarray = new JSONArray();
            xaxisarray.put(new JSONObject()
                    .put("boundaryGap", true)
                    .put("type", "category")
                    .put("data", namesarray));
            option.put("xAxis",xaxisarray);

            //y轴
            JSONArray yaxisarray = new JSONArray();
            JSONObject yaxis = new JSONObject();
            yaxis.put("type", "value");
            // Inverted so that rank 1, the best, is drawn at the top.
            yaxis.put("inverse", true);
            yaxisarray.put(yaxis);
            option.put("yAxis", yaxisarray);


            result = option.toString();
            Log.e("EchartOption",result);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    //成绩名称列表
    private static JSONArray getScoresNames(List<SingleKeMuInfo> items) {
        // Collects one label per score entry in list order; only the first overload uses it, for
        // its x-axis.
        JSONArray namesArray = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            namesArray.put(items.get(i).getScoresnames());
        }
        return namesArray;
    }

}
