/*
 * Describes a nested response payload of gold, physical, daysign, growth, review, exam and
 * mini-game settings. It is layered as response, then data, then conf, then one bean per setting
 * group. Field names follow the JSON keys exactly, since Gson matches keys to field names unless a
 * field carries @SerializedName, as the package list does. Every class is a plain holder with no
 * logic: reading works by walking down from getData(). Any object or list level is null when its
 * key is absent, int fields fall back to 0 and boolean to false. Many counts arrive as String, so
 * whoever uses them must parse them.
 */
package com.renvovel.student.modules.main.beans;

import com.google.gson.annotations.SerializedName;
import com.renvovel.student.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only data. Any fields BaseResponse declares are filled from the same top-level JSON object.
 */
public class GoldPowerConfBean extends BaseResponse {

    /**
     * Stays null if the payload has no data key, so callers must check it before going deeper.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds grade, semester, a gold balance and three config objects. growth and daysign_conf are
     * typed with classes nested in ConfBean but live directly here, not under conf.
     */
    public static class DataBean {

        /**
         * Plain ints: a missing key leaves 0, which callers cannot tell apart from a real zero.
         */
        public int grade;
        public int semester;
        /**
         * Kept as text, so a value like "120" must be parsed before arithmetic, and a null or
         * non-numeric value would make Integer.parseInt throw.
         */
        public String mine_gold_num;
        public ConfBean.GrowthConf growth;
        public ConfBean conf;
        /**
         * This daysign_conf and conf.daysign_conf are separate fields filled from keys at two
         * levels. Setting or reading one never touches the other, so code must use the level the
         * payload fills.
         */
        public ConfBean.SignConf daysign_conf;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getSemester() {
            return semester;
        }

        public void setSemester(int semester) {
            this.semester = semester;
        }

        public String getMine_gold_num() {
            return mine_gold_num;
        }

        public void setMine_gold_num(String mine_gold_num) {
            this.mine_gold_num = mine_gold_num;
        }

        /**
         * Like every getter in this file, it hands back the held reference itself, not a copy, so
         * changes made through the result show up in this bean.
         */
        public ConfBean getConf() {
            return conf;
        }

        public void setConf(ConfBean conf) {
            this.conf = conf;
        }

        public ConfBean.SignConf getDaysign_conf() {
            return daysign_conf;
        }

        public void setDaysign_conf(ConfBean.SignConf daysign_conf) {
            this.daysign_conf = daysign_conf;
        }

        public ConfBean.GrowthConf getGrowth() {
            return growth;
        }

        public void setGrowth(ConfBean.GrowthConf growth) {
            this.growth = growth;
        }

        /**
         * Groups the per-feature settings. Each field maps one JSON key under conf to its own bean
         * or list.
         */
        public static class ConfBean {

            /**
             * The key repeats inside: conf.review_conf is an object whose own review_conf key
             * holds the list. The outer type is ReviewConfBeanX and the list element is
             * ReviewConfBean.
             */
            public ReviewConfBeanX review_conf;
            public ThroughConfBean through_conf;
            /**
             * Held as raw text; this bean does no date parsing or time-zone handling.
             */
            public String update_time;
            public ExamConfBeanX exam_conf;
            public PowerConfBean power_conf;
            /**
             * Shares the SignConf type with DataBean.daysign_conf but is a distinct field filled
             * from its own key under conf.
             */
            public SignConf daysign_conf;
            public GameConfBean game_conf;
            /**
             * The key exam_instrument_conf maps to a list of ExamCelestaConf. Gson goes by the
             * field name, so only the field name must match the key, not the class name.
             */
            public List<ExamCelestaConf> exam_instrument_conf;
            /**
             * String list kept in payload order; null if the key is absent, empty if the payload
             * sends [].
             */
            public List<String> get_gold_way;
            /**
             * Like get_gold_way, a string list whose entries keep the payload order and stay as
             * text.
             */
            public List<String> review_num_arr;

            public List<String> getReview_num_arr() {
                return review_num_arr;
            }

            public void setReview_num_arr(List<String> review_num_arr) {
                this.review_num_arr = review_num_arr;
            }

            /**
             * The accessor name repeats get because the field itself starts with get_; the JSON
             * key is get_gold_way.
             */
            public List<String> getGet_gold_way() {
                return get_gold_way;
            }

            public void setGet_gold_way(List<String> get_gold_way) {
                this.get_gold_way = get_gold_way;
            }

            public ThroughConfBean getThrough_conf() {
                return through_conf;
            }

            public void setThrough_conf(ThroughConfBean through_conf) {
                this.through_conf = through_conf;
            }

            public ReviewConfBeanX getReview_conf() {
                return review_conf;
            }

            public void setReview_conf(ReviewConfBeanX review_conf) {
                this.review_conf = review_conf;
            }

            public GameConfBean getGame_conf() {
                return game_conf;
            }

            public void setGame_conf(GameConfBean game_conf) {
                this.game_conf = game_conf;
            }

            public PowerConfBean getPower_conf() {
                return power_conf;
            }

            public void setPower_conf(PowerConfBean power_conf) {
                this.power_conf = power_conf;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public ExamConfBeanX getExam_conf() {
                return exam_conf;
            }

            public void setExam_conf(ExamConfBeanX exam_conf) {
                this.exam_conf = exam_conf;
            }

            public SignConf getDaysign_conf() {
                return daysign_conf;
            }

            public void setDaysign_conf(SignConf daysign_conf) {
                this.daysign_conf = daysign_conf;
            }

            /**
             * Holds one bean per mini-game, each under a key starting with yishenhanggame_. All
             * six carry physical, and every one except the PK bean also has rank_reward,
             * reward_time and a reward list.
             */
            public static class GameConfBean {

                /**
                 * Key yishenhanggame_pk. This is the only game bean here with private fields and
                 * its own nested types.
                 */
                public yishenhanggamePKBean yishenhanggame_pk;

                public yishenhanggamePuzzleBean yishenhanggame_puzzle;

                public yishenhanggameTianziBean yishenhanggame_tianzi;

                public yishenhanggameQinjianBean yishenhanggame_qinjian;

                public yishenhanggameGangQinBean yishenhanggame_gangqin;

                /**
                 * The JSON key is yishenhanggame_ylj while the type is yishenhanggameEyeColorBean.
                 * Renaming this field would break the mapping; renaming the class would not.
                 */
                public yishenhanggameEyeColorBean yishenhanggame_ylj;

                /**
                 * These accessors only pass the field through. Gson fills the fields directly, so
                 * accessor names never affect parsing.
                 */
                public yishenhanggamePKBean getyishenhanggame_pk() {
                    return yishenhanggame_pk;
                }

                public void setyishenhanggame_pk(yishenhanggamePKBean yishenhanggame_pk) {
                    this.yishenhanggame_pk = yishenhanggame_pk;
                }

                public yishenhanggameTianziBean getyishenhanggame_tianzi() {
                    return yishenhanggame_tianzi;
                }

                public void setyishenhanggame_tianzi(yishenhanggameTianziBean yishenhanggame_tianzi) {
                    this.yishenhanggame_tianzi = yishenhanggame_tianzi;
                }

                public yishenhanggamePuzzleBean getyishenhanggame_puzzle() {
                    return yishenhanggame_puzzle;
                }

                public void setyishenhanggame_puzzle(yishenhanggamePuzzleBean yishenhanggame_puzzle) {
                    this.yishenhanggame_puzzle = yishenhanggame_puzzle;
                }

                public yishenhanggameQinjianBean getyishenhanggame_qinjian() {
                    return yishenhanggame_qinjian;
                }

                public void setyishenhanggame_qinjian(yishenhanggameQinjianBean yishenhanggame_qinjian) {
                    this.yishenhanggame_qinjian = yishenhanggame_qinjian;
                }

                public yishenhanggameGangQinBean getyishenhanggame_gangqin() {
                    return yishenhanggame_gangqin;
                }

                public void setyishenhanggame_gangqin(yishenhanggameGangQinBean yishenhanggame_gangqin) {
                    this.yishenhanggame_gangqin = yishenhanggame_gangqin;
                }

                public yishenhanggameEyeColorBean getyishenhanggame_ylj() {
                    return yishenhanggame_ylj;
                }

                public void setyishenhanggame_ylj(yishenhanggameEyeColorBean yishenhanggame_ylj) {
                    this.yishenhanggame_ylj = yishenhanggame_ylj;
                }

                /**
                 * Unlike the other game beans, its fields are private. Gson still fills them by
                 * reflection, but other code must go through the accessors.
                 */
                public static class yishenhanggamePKBean {

                    /**
                     * physical is a String here as in every game bean, so numeric use needs
                     * parsing.
                     */
                    private String physical;
                    private DecoBean deco;
                    private AddedBean added;
                    /**
                     * A list of start, end and val entries, each held as strings. Order is the
                     * payload's, and nothing in the bean sorts, merges or checks the ranges.
                     */
                    private List<AttackValBean> attack_val;

                    public DecoBean getDeco() {
                        return deco;
                    }

                    public void setDeco(DecoBean deco) {
                        this.deco = deco;
                    }

                    public AddedBean getAdded() {
                        return added;
                    }

                    public void setAdded(AddedBean added) {
                        this.added = added;
                    }

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public List<AttackValBean> getAttack_val() {
                        return attack_val;
                    }

                    public void setAttack_val(List<AttackValBean> attack_val) {
                        this.attack_val = attack_val;
                    }

                    /**
                     * Pairs question_num with reward, both kept as text.
                     */
                    public static class AddedBean {

                        private String question_num;
                        private String reward;

                        public String getQuestion_num() {
                            return question_num;
                        }

                        public void setQuestion_num(String question_num) {
                            this.question_num = question_num;
                        }

                        public String getReward() {
                            return reward;
                        }

                        public void setReward(String reward) {
                            this.reward = reward;
                        }
                    }

                    /**
                     * Holds gold and attack as text.
                     */
                    public static class DecoBean {
                        private String gold;
                        private String attack;

                        public String getAttack() {
                            return attack;
                        }

                        public void setAttack(String attack) {
                            this.attack = attack;
                        }

                        public String getGold() {
                            return gold;
                        }

                        public void setGold(String gold) {
                            this.gold = gold;
                        }
                    }

                    /**
                     * One entry of attack_val. start, end and val stay as strings, so comparing
                     * bounds needs numeric parsing first: as text, "10" sorts before "9".
                     */
                    public static class AttackValBean {
                        private String start;
                        private String end;
                        private String val;

                        public String getStart() {
                            return start;
                        }

                        public void setStart(String start) {
                            this.start = start;
                        }

                        public String getEnd() {
                            return end;
                        }

                        public void setEnd(String end) {
                            this.end = end;
                        }

                        public String getVal() {
                            return val;
                        }

                        public void setVal(String val) {
                            this.val = val;
                        }
                    }
                }

                /**
                 * Adds notice_gold and reward_num to the physical, rank_reward, reward_time and
                 * reward fields shared with other game beans.
                 */
                public static class yishenhanggamePuzzleBean {
                    public String physical;
                    public String rank_reward;
                    public String notice_gold;
                    public String reward_num;
                    public String reward_time;
                    /**
                     * reward is a list of strings; an absent key leaves it null rather than empty.
                     */
                    public List<String> reward;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public String getReward_num() {
                        return reward_num;
                    }

                    public void setReward_num(String reward_num) {
                        this.reward_num = reward_num;
                    }

                    public String getNotice_gold() {
                        return notice_gold;
                    }

                    public void setNotice_gold(String notice_gold) {
                        this.notice_gold = notice_gold;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }

                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }
                }

                /**
                 * Adds question_number and unlock_gold_number, both as text here, while
                 * ThroughConfBean keeps fields of the same names as int.
                 */
                public static class yishenhanggameTianziBean {
                    public String physical;
                    public String question_number;
                    public String rank_reward;
                    public String unlock_gold_number;
                    public String reward_time;
                    public List<String> reward;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getQuestion_number() {
                        return question_number;
                    }

                    public void setQuestion_number(String question_number) {
                        this.question_number = question_number;
                    }

                    public String getUnlock_gold_number() {
                        return unlock_gold_number;
                    }

                    public void setUnlock_gold_number(String unlock_gold_number) {
                        this.unlock_gold_number = unlock_gold_number;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }

                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }
                }

                /**
                 * Has the same five fields as yishenhanggameGangQinBean. The two are separate
                 * types, so code cannot pass one where the other is expected.
                 */
                public static class yishenhanggameQinjianBean {
                    public String physical;
                    public String rank_reward;
                    public String reward_num;
                    public String reward_time;
                    public List<String> reward;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public String getReward_num() {
                        return reward_num;
                    }

                    public void setReward_num(String reward_num) {
                        this.reward_num = reward_num;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }

                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }
                }

                /**
                 * Its field set matches yishenhanggameQinjianBean exactly, filled from the
                 * yishenhanggame_gangqin key.
                 */
                public static class yishenhanggameGangQinBean {
                    public String physical;
                    public String rank_reward;
                    public String reward_num;
                    public String reward_time;
                    public List<String> reward;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public String getReward_num() {
                        return reward_num;
                    }

                    public void setReward_num(String reward_num) {
                        this.reward_num = reward_num;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }

                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }
                }

                /**
                 * Carries the same six fields as yishenhanggameTianziBean in a different
                 * declaration order, which does not affect parsing.
                 */
                public static class yishenhanggameEyeColorBean {
                    public String physical;
                    public String rank_reward;
                    public String reward_time;
                    public String question_number;
                    public String unlock_gold_number;
                    public List<String> reward;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getQuestion_number() {
                        return question_number;
                    }

                    public void setQuestion_number(String question_number) {
                        this.question_number = question_number;
                    }

                    public String getUnlock_gold_number() {
                        return unlock_gold_number;
                    }

                    public void setUnlock_gold_number(String unlock_gold_number) {
                        this.unlock_gold_number = unlock_gold_number;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }
                }
            }

            /**
             * Read from conf.review_conf: a gold_limit int plus a list under an inner key also
             * named review_conf.
             */
            public static class ReviewConfBeanX {

                /**
                 * 0 when the key is missing, as with every int field here.
                 */
                public int gold_limit;
                public List<ReviewConfBean> review_conf;

                public int getGold_limit() {
                    return gold_limit;
                }

                public void setGold_limit(int gold_limit) {
                    this.gold_limit = gold_limit;
                }

                public List<ReviewConfBean> getReview_conf() {
                    return review_conf;
                }

                public void setReview_conf(List<ReviewConfBean> review_conf) {
                    this.review_conf = review_conf;
                }

                /**
                 * One list entry: question_num and three ints under the keys accuracy_6,
                 * accuracy_8 and accuracy_10. The suffixes are part of the JSON key names, so the
                 * field names must stay as written.
                 */
                public static class ReviewConfBean {

                    public int question_num;
                    public int accuracy_6;
                    public int accuracy_8;
                    public int accuracy_10;

                    public int getQuestion_num() {
                        return question_num;
                    }

                    public void setQuestion_num(int question_num) {
                        this.question_num = question_num;
                    }

                    public int getAccuracy_6() {
                        return accuracy_6;
                    }

                    public void setAccuracy_6(int accuracy_6) {
                        this.accuracy_6 = accuracy_6;
                    }

                    public int getAccuracy_8() {
                        return accuracy_8;
                    }

                    public void setAccuracy_8(int accuracy_8) {
                        this.accuracy_8 = accuracy_8;
                    }

                    public int getAccuracy_10() {
                        return accuracy_10;
                    }

                    public void setAccuracy_10(int accuracy_10) {
                        this.accuracy_10 = accuracy_10;
                    }
                }
            }

            /**
             * Unlike the game beans, rewards, question_number and unlock_gold_number are ints
             * here. Under Gson, a non-numeric string for one of them fails the whole parse instead
             * of being kept as text.
             */
            public static class ThroughConfBean {

                public int rewards;
                public int question_number;
                public int unlock_gold_number;
                public List<ThroughThemConfBean> through_them_conf;

                public int getRewards() {
                    return rewards;
                }

                public void setRewards(int rewards) {
                    this.rewards = rewards;
                }

                public int getQuestion_number() {
                    return question_number;
                }

                public void setQuestion_number(int question_number) {
                    this.question_number = question_number;
                }

                public int getUnlock_gold_number() {
                    return unlock_gold_number;
                }

                public void setUnlock_gold_number(int unlock_gold_number) {
                    this.unlock_gold_number = unlock_gold_number;
                }

                public List<ThroughThemConfBean> getThrough_them_conf() {
                    return through_them_conf;
                }

                public void setThrough_them_conf(List<ThroughThemConfBean> through_them_conf) {
                    this.through_them_conf = through_them_conf;
                }

                /**
                 * One element of through_them_conf: a text code, a text type and an int number.
                 */
                public static class ThroughThemConfBean {

                    /**
                     * The key is spelled uniqueu_code. The field must keep that spelling, or Gson
                     * leaves it null.
                     */
                    public String uniqueu_code;
                    public String type;
                    public int number;

                    public String getUniqueu_code() {
                        return uniqueu_code;
                    }

                    public void setUniqueu_code(String uniqueu_code) {
                        this.uniqueu_code = uniqueu_code;
                    }

                    public int getNumber() {
                        return number;
                    }

                    public void setNumber(int number) {
                        this.number = number;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }

            /**
             * Holds init_gold, init_physical, physical_num, time and total_physical as ints, plus
             * a list of packages.
             */
            public static class PowerConfBean {

                public int init_gold;
                public int init_physical;
                public int physical_num;
                public int time;
                public int total_physical;
                @SerializedName("package")
                public List<PackageBean> packageX;

                public int getInit_gold() {
                    return init_gold;
                }

                public void setInit_gold(int init_gold) {
                    this.init_gold = init_gold;
                }

                public int getInit_physical() {
                    return init_physical;
                }

                public void setInit_physical(int init_physical) {
                    this.init_physical = init_physical;
                }

                public int getPhysical_num() {
                    return physical_num;
                }

                public void setPhysical_num(int physical_num) {
                    this.physical_num = physical_num;
                }

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }

                public int getTotal_physical() {
                    return total_physical;
                }

                public void setTotal_physical(int total_physical) {
                    this.total_physical = total_physical;
                }

                /**
                 * The accessor follows the Java name packageX, not the JSON key.
                 */
                public List<PackageBean> getPackageX() {
                    return packageX;
                }

                public void setPackageX(List<PackageBean> packageX) {
                    this.packageX = packageX;
                }

                /**
                 * One package entry pairing gold with physical, both kept as text even though
                 * PowerConfBean's own counters are int.
                 */
                public static class PackageBean {

                    public String gold;
                    public String physical;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getGold() {
                        return gold;
                    }

                    public void setGold(String gold) {
                        this.gold = gold;
                    }
                }
            }

            /**
             * Same shape as ReviewConfBeanX: gold_limit plus a list under an inner key that
             * repeats the outer name exam_conf.
             */
            public static class ExamConfBeanX {

                public int gold_limit;
                public List<ExamConfBean> exam_conf;

                public int getGold_limit() {
                    return gold_limit;
                }

                public void setGold_limit(int gold_limit) {
                    this.gold_limit = gold_limit;
                }

                public List<ExamConfBean> getExam_conf() {
                    return exam_conf;
                }

                public void setExam_conf(List<ExamConfBean> exam_conf) {
                    this.exam_conf = exam_conf;
                }

                /**
                 * An entry with an int difficult and a text difficult_str beside it, plus the same
                 * accuracy_6, accuracy_8 and accuracy_10 ints as ReviewConfBean.
                 */
                public static class ExamConfBean {

                    public int difficult;
                    public int accuracy_6;
                    public int accuracy_8;
                    public int accuracy_10;
                    public String difficult_str;

                    public int getDifficult() {
                        return difficult;
                    }

                    public void setDifficult(int difficult) {
                        this.difficult = difficult;
                    }

                    public int getAccuracy_6() {
                        return accuracy_6;
                    }

                    public void setAccuracy_6(int accuracy_6) {
                        this.accuracy_6 = accuracy_6;
                    }

                    public int getAccuracy_8() {
                        return accuracy_8;
                    }

                    public void setAccuracy_8(int accuracy_8) {
                        this.accuracy_8 = accuracy_8;
                    }

                    public int getAccuracy_10() {
                        return accuracy_10;
                    }

                    public void setAccuracy_10(int accuracy_10) {
                        this.accuracy_10 = accuracy_10;
                    }

                    public String getDifficult_str() {
                        return difficult_str;
                    }

                    public void setDifficult_str(String difficult_str) {
                        this.difficult_str = difficult_str;
                    }
                }
            }

            /**
             * A name and type pair, both text, read from each element of exam_instrument_conf.
             */
            public static class ExamCelestaConf {
                public String name;
                public String type;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Used at two levels, DataBean.daysign_conf and ConfBean.daysign_conf, each filled
             * independently from its own key.
             */
            public static class SignConf {

                /**
                 * Declared as ArrayList rather than List, so Gson creates an ArrayList here and
                 * setDay_list must be given one too.
                 */
                public ArrayList<String> day_list;
                public String add_reward;
                /**
                 * signed_times is text; parse it before counting with it.
                 */
                public String signed_times;
                /**
                 * Defaults to false when the key is missing, so a missing flag reads the same as
                 * an explicit false.
                 */
                public boolean is_signed_today;

                public ArrayList<String> getDay_list() {
                    return day_list;
                }

                public void setDay_list(ArrayList<String> day_list) {
                    this.day_list = day_list;
                }

                public String getAdd_reward() {
                    return add_reward;
                }

                public void setAdd_reward(String add_reward) {
                    this.add_reward = add_reward;
                }

                public String getSigned_times() {
                    return signed_times;
                }

                public void setSigned_times(String signed_times) {
                    this.signed_times = signed_times;
                }

                /**
                 * The isIs_ name comes from adding is to a field that already starts with is_.
                 */
                public boolean isIs_signed_today() {
                    return is_signed_today;
                }

                public void setIs_signed_today(boolean is_signed_today) {
                    this.is_signed_today = is_signed_today;
                }
            }

            /**
             * Every field here is text, including growth_num and the four scores, so sums need
             * parsing. end_time stays an unparsed string.
             */
            public static class GrowthConf {

                public String growth_num;
                public String teaching_score;
                public String homework_score;
                public String review_score;
                public String exam_score;
                public String end_time;

                public String getTeaching_score() {
                    return teaching_score;
                }

                public void setTeaching_score(String teaching_score) {
                    this.teaching_score = teaching_score;
                }

                public String getHomework_score() {
                    return homework_score;
                }

                public void setHomework_score(String homework_score) {
                    this.homework_score = homework_score;
                }

                public String getReview_score() {
                    return review_score;
                }

                public void setReview_score(String review_score) {
                    this.review_score = review_score;
                }

                public String getExam_score() {
                    return exam_score;
                }

                public void setExam_score(String exam_score) {
                    this.exam_score = exam_score;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getGrowth_num() {
                    return growth_num;
                }

                public void setGrowth_num(String growth_num) {
                    this.growth_num = growth_num;
                }
            }
        }
    }


}
