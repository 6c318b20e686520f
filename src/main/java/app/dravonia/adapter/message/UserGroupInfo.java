package app.dravonia.adapter.message;

import java.io.Serializable;

/**
 * Implements Serializable, so any field added here must also be serializable.
 */
public class UserGroupInfo implements Serializable {
    public String groupId; //群ID（fufu app）
    public String groupName; //群名称
    public String title; //群主
    public String groupAdministratorName; //群管理员
    public String groupTypeName; //群类型
    public String city; //所属城市
    public String img; //群图像
    public String imGroupId; //群ID（环信）
}
